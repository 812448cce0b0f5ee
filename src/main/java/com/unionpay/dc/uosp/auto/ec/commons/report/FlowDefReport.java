/*
 * One row of the flow definition report. It holds the project and flow name, major and minor
 * versions, an upload count, a calendar name, participant and participant group lists, a
 * description, and a totalRecord that starts at 0.
 */
package com.unionpay.dc.uosp.auto.ec.commons.report;

import java.util.List;

public class FlowDefReport {
	private String _prjName;
	/**
	 * The versions and upload count are Integer, so each may be null, and unboxing a null into an
	 * int throws NullPointerException.
	 */
	private Integer _majorVer;
	private Integer _minorVer;
	private Integer _uploadNum;
	private String _flowName;
	private String _calendarName;
	/**
	 * Unlike the notice receiver lists, these lists have no empty default and stay null until set.
	 * The setters store the given list as is.
	 */
	private List _participant;
	private List _partGroup;
	private String _flowDesc;
	
	private int _totalRecord = 0;
			
	public String getCalendarName() {
		return _calendarName;
	}
	public void setCalendarName(String calendarName) {
		_calendarName = calendarName;
	}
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
	public List getParticipant() {
		return _participant;
	}
	public void setParticipant(List participant) {
		_participant = participant;
	}
	public String getPrjName() {
		return _prjName;
	}
	public void setPrjName(String prjName) {
		_prjName = prjName;
	}
	public List getPartGroup() {
		return _partGroup;
	}
	public void setPartGroup(List partGroup) {
		_partGroup = partGroup;
	}	
	public Integer getMajorVer() {
		return _majorVer;
	}
	public void setMajorVer(Integer maxVer) {
		_majorVer = maxVer;
	}
	public Integer getMinorVer() {
		return _minorVer;
	}
	public void setMinorVer(Integer minVer) {
		_minorVer = minVer;
	}	
	public Integer getUploadNum() {
		return _uploadNum;
	}
	public void setUploadNum(Integer uploadNum) {
		_uploadNum = uploadNum;
	}
	public int getTotalRecord() {
		return _totalRecord;
	}
	public void setTotalRecord(int totalRecord) {
		this._totalRecord = totalRecord;
	}
}
