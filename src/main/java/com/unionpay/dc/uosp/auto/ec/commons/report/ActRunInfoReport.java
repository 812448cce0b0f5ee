/*
 * One row of an activity run report. It holds the project, flow, flow instance and activity that
 * identify a run, its planned start, actual start and end times, a state string, a struct flag and
 * an optional task id. totalRecord starts at 0 and changes only through its setter.
 */
package com.unionpay.dc.uosp.auto.ec.commons.report;

import java.util.Date;

public class ActRunInfoReport {
	private long _actRunInfoId;
	private String _prjName;
	private String _flowName;
	private String _flowInsName;
	private long _flowId;
	private String _actDefName;
	private int _actId;
	private String _actName;
	private String _actDesc;
	/**
	 * shouldStartTime is kept apart from startTime, so a late start shows up by comparing the two.
	 */
	private Date _shouldStartTime;//活动应开始时间
	private Date _startTime;
	private Date _endTime;
	/**
	 * The state is free text here, whereas the recovery classes use int codes.
	 */
	private String _state;
	private boolean _isStruct;
	/**
	 * taskId is a boxed Long and may stay null, while the primitive ids read 0 when never set.
	 */
	private Long _taskId;

	private int _totalRecord = 0;	
		
	public Long getTaskId() {
		return _taskId;
	}
	public void setTaskId(Long taskId) {
		_taskId = taskId;
	}
	public int getActId() {
		return _actId;
	}
	public void setActId(int actId) {
		_actId = actId;
	}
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
	public Date getEndTime() {
		return _endTime;
	}
	public void setEndTime(Date endTime) {
		_endTime = endTime;
	}
	public long getFlowId() {
		return _flowId;
	}
	public void setFlowId(long flowId) {
		_flowId = flowId;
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
	public boolean isStruct() {
		return _isStruct;
	}
	public void setStruct(boolean struct) {
		_isStruct = struct;
	}
	public String getPrjName() {
		return _prjName;
	}
	public void setPrjName(String prjName) {
		_prjName = prjName;
	}
	
	public Date getShouldStartTime() {
		return _shouldStartTime;
	}
	public void setShouldStartTime(Date time) {
		_shouldStartTime = time;
	}
	public Date getStartTime() {
		return _startTime;
	}
	public void setStartTime(Date startTime) {
		_startTime = startTime;
	}
	public String getState() {
		return _state;
	}
	public void setState(String state) {
		_state = state;
	}
	public long getActRunInfoId() {
		return _actRunInfoId;
	}
	public void setActRunInfoId(long actRunInfoId) {
		_actRunInfoId = actRunInfoId;
	}
	public String getActDesc() {
		return _actDesc;
	}
	public void setActDesc(String desc) {
		_actDesc = desc;
	}		
	public int getTotalRecord() {
		return _totalRecord;
	}
	public void setTotalRecord(int record) {
		this._totalRecord = record;
	}
}
