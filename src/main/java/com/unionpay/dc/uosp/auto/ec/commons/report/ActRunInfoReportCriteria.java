/*
 * Carries the search criteria for the activity run report: name filters, two start-time and two
 * end-time bounds, a state, an optional flow id and a struct flag. Paging and sorting settings
 * come with them. The paging and sorting fields are public, so they can be set directly as well as
 * through their setters.
 */
package com.unionpay.dc.uosp.auto.ec.commons.report;

import java.util.Date;

public class ActRunInfoReportCriteria {
	private String _prjName;
	private String _flowName;
	private String _flowInsName;
	private String _actDefName;
	private String _actName;
	/**
	 * The times come in pairs, 1 and 2, for both start and end. Nothing orders or checks them.
	 */
	private Date _startTime1;
	private Date _startTime2;
	private Date _endTime1;
	private Date _endTime2;
	private String _state;
	/**
	 * flowId is a Long and stays null when unset, which lets a caller tell "no flow filter" apart
	 * from flow 0.
	 */
	private Long _flowId;
	private boolean isStruct;
	
	public boolean canPage;
	public int pageSize;
	public int curPage;
	/**
	 * sortIndex and order start null, while canPage, pageSize and curPage default to false, 0 and
	 * 0. With no setter calls, paging is off and the page size is 0.
	 */
	public Integer sortIndex = null;
	public Boolean order = null;

	public String getActDefName() {
		return _actDefName;
	}
	public void setActDefName(String actDefName) {
		_actDefName = actDefName;
	}	
	public String getActName() {
		return _actName;
	}
	public void setActName(String actName) {
		_actName = actName;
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
	public String getState() {
		return _state;
	}
	public void setState(String state) {
		_state = state;
	}	
	public Date getEndTime1() {
		return _endTime1;
	}
	public void setEndTime1(Date time) {
		_endTime1 = time;
	}
	public Date getEndTime2() {
		return _endTime2;
	}
	public void setEndTime2(Date time) {
		_endTime2 = time;
	}
	public Date getStartTime1() {
		return _startTime1;
	}
	public void setStartTime1(Date startTime) {
		_startTime1 = startTime;
	}
	public Date getStartTime2() {
		return _startTime2;
	}
	public void setStartTime2(Date startTime) {
		_startTime2 = startTime;
	}
	public boolean isStruct() {
		return isStruct;
	}
	public void setStruct(boolean isStruct) {
		this.isStruct = isStruct;
	}
	public Long getFlowId() {
		return _flowId;
	}
	public void setFlowId(Long flowId) {
		_flowId = flowId;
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
