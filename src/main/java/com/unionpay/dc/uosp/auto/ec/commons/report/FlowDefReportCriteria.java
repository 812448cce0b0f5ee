/*
 * Carries the criteria for the flow definition report: project, flow name and description filters,
 * a show-latest-version flag, and public paging and sorting fields with matching setters.
 */
package com.unionpay.dc.uosp.auto.ec.commons.report;

public class FlowDefReportCriteria {
	private String _prjName;
	private String _flowName;
	/**
	 * A primitive, so it reads false unless set.
	 */
	private boolean _showLatestVersion;
	private String _flowDesc;
	
	public boolean canPage;
	public int pageSize;
	public int curPage;
	/**
	 * sortIndex and order start null, and canPage, pageSize and curPage default to false, 0 and 0,
	 * so paging stays off unless a caller sets it.
	 */
	public Integer sortIndex = null;
	public Boolean order = null;
	
	public String getFlowDesc() {
		return _flowDesc;
	}
	public void setFlowDesc(String flowDesc) {
		_flowDesc = flowDesc;
	}
	public String getFlowName() {
		return _flowName;
	}
	public void setFlowName(String flowName) {
		_flowName = flowName;
	}
	public String getPrjName() {
		return _prjName;
	}
	public void setPrjName(String prjName) {
		_prjName = prjName;
	}
	public boolean isShowLatestVersion() {
		return _showLatestVersion;
	}
	public void setShowLatestVersion(boolean showLatestVersion) {
		_showLatestVersion = showLatestVersion;
	}	
	public boolean isCanPage() {
		return canPage;
	}
	public void setCanPage(boolean canPage) {
		this.canPage = canPage;
	}
	public int getCurPage() {
		return curPage;
	}
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}
	public Boolean getOrder() {
		return order;
	}
	public void setOrder(Boolean order) {
		this.order = order;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public Integer getSortIndex() {
		return sortIndex;
	}
	public void setSortIndex(Integer sortIndex) {
		this.sortIndex = sortIndex;
	}	
}
