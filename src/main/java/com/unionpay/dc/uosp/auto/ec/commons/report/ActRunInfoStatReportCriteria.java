/*
 * Carries the criteria for the activity statistics report: project, flow and flow instance names,
 * a start and an end time, and a period code. It also has public paging and sorting fields that
 * have setters too. Nothing here validates or relates the values.
 */
package com.unionpay.dc.uosp.auto.ec.commons.report;

import java.util.Date;

public class ActRunInfoStatReportCriteria {
	private String _prjName;
	private String _flowName;
	private String _flowInsName;
	private Date _startTime;
	private Date _endTime;
	/**
	 * Defaults to 0, the one-hour period, when never set. The setter accepts any int, including
	 * values outside 0 to 3.
	 */
	private int _statPeriod;//0=1小时;1=12小时;2=1天;3=1周	
	
	public boolean canPage;
	public int pageSize;
	public int curPage;
	public Integer sortIndex = null;
	/**
	 * sortIndex and order are boxed and start null. Paging defaults to off, with page size and
	 * current page both 0.
	 */
	public Boolean order = null;
	
	public Date getEndTime() {
		return _endTime;
	}
	public void setEndTime(Date endTime) {
		_endTime = endTime;
	}
	public String getFlowInsName() {
		return _flowInsName;
	}
	public void setFlowInsName(String flowInsName) {
		_flowInsName = flowInsName;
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
	public Date getStartTime() {
		return _startTime;
	}
	public void setStartTime(Date beginTime) {
		_startTime = beginTime;
	}
	public int getStatPeriod() {
		return _statPeriod;
	}
	public void setStatPeriod(int statPeriod) {
		_statPeriod = statPeriod;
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
