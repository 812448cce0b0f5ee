/*
 * One row of the average activity run time report: project, flow and activity, with a sequence
 * number, an int time value and a totalRecord that starts at 0.
 */
package com.unionpay.dc.uosp.auto.ec.commons.report;

//活动运行平均时长报表类
public class ActRunUseTimeReport {
	/**
	 * These fields have no access modifier, so classes in the same package can read and write them
	 * without the accessors.
	 */
	String _flowName;
	String _prjName;
	Long _actRunInfoId;
	int _seqNumber;//序号
	String _actName;//活动名称
	int _time;	//平均花费时长
	
	private int _totalRecord = 0;
	
	public String getActName() {
		return _actName;
	}
	public void setActName(String actName) {
		_actName = actName;
	}
	public Long getActRunInfoId() {
		return _actRunInfoId;
	}
	public void setActRunInfoId(Long actRunInfoId) {
		_actRunInfoId = actRunInfoId;
	}
	public int getSeqNumber() {
		return _seqNumber;
	}
	public void setSeqNumber(int seqNumber) {
		_seqNumber = seqNumber;
	}
	public int getTime() {
		return _time;
	}
	public void setTime(int time) {
		_time = time;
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
	
	public int getTotalRecord() {
		return _totalRecord;
	}
	public void setTotalRecord(int record) {
		this._totalRecord = record;
	}
	
}
