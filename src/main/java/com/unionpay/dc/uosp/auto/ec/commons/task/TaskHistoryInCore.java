/*
 * Holds one entry of a task's change history as a serializable bean: which task and change it is,
 * when and of what type, the detail strings, the operator, the reason, the related flow and task
 * names, and log text. Every field is set and read through plain setters and getters that do no
 * checking. toString renders only the identity, time, type, detail and user fields, one per line.
 * The extra total-record count is stored on each entry independently of the other fields.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * 封装了基本的任务历史信息
 */
public class TaskHistoryInCore implements Serializable {

	/**
	 * The fixed value keeps the serialized form stable across builds, so changing it makes streams
	 * written with the old value fail to deserialize.
	 */
	static final long serialVersionUID = -1102483173233445913L;

	/**
	 * 任务ID
	 */
	private long taskId;

	/**
	 * 历史变更Id
	 */
	private long changeId;

	/**
	 * 历史变更时间
	 */
	private Date changeTime;

	/**
	 * 历史变更类型
	 */
	private int changeType;

	/**
	 * 历史变更明细
	 */
	private String[] changeDetail;

	/**
	 * 操作者
	 */
	private UserInfo user;

	/**
	 * 变更原因
	 */
	private String comment;
	
	/**
	 * 流程ID
	 */	
	private Long flowId;
	
	/**
	 * 任务名称
	 */
	private String taskName;

	/**
	 * 流程名
	 */
	private String flowInsName;

	/**
	 * 日志内容
	 */
	private String logContent;

	/**
	 * Starts at 0 and is read and written only through getTotalRecord and setTotalRecord; nothing
	 * else in the class uses it.
	 */
	private int _totalRecord=0;
	
	public TaskHistoryInCore(){	
	}
	
	public long getChangeId() {
		return changeId;
	}

	public String getLogContent() {
		return logContent;
	}

	/**
	 * Returns the stored array itself, so writes into it change this entry's detail.
	 */
	public String[] getChangeDetail() {
		return changeDetail;
	}

	public int getChangeType() {
		return changeType;
	}

	public Long getFlowId() {
		return flowId;
	}

	public String getTaskName() {
		return taskName;
	}

	public Date getChangeTime() {
		return changeTime;
	}

	public String getFlowInsName() {
		return flowInsName;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public void setChangeId(long changeId) {
		this.changeId = changeId;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	/**
	 * Stores the caller's array reference without copying it; later changes by the caller show up
	 * here.
	 */
	public void setChangeDetail(String[] changeDetail) {
		 this.changeDetail = changeDetail;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public void setFlowId(Long flowId) {
		this.flowId = flowId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setChangeTime(Date changeTime) {
		this.changeTime = changeTime;
	}

	public void setFlowInsName(String flowInsName) {
		this.flowInsName = flowInsName;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public long getTaskId() {
		return taskId;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Omits comment, flowId, taskName, flowInsName, logContent and the total count.
	 * Arrays.toString prints "null" for a missing detail array and "[a, b]" for {"a","b"}, and a
	 * null user also appends as "null", so neither case throws.
	 */
	public String toString() {
		StringBuilder str = new StringBuilder("taskID : ").append(this
				.getTaskId()).append("\n").append("chang id:").append(
				this.getChangeId()).append("\n").append("change time: ").append(
				this.getChangeTime()).append("\n").append("change type : ")
				.append(this.getChangeType()).append("\n").append(
						"change detail:").append(Arrays.toString(this.changeDetail)).append(
						"\n").append("User ID : ").append(this.getUser());

		return str.toString();
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public int getTotalRecord() {
		return _totalRecord;
	}

	public void setTotalRecord(int _totalRecord) {
		this._totalRecord = _totalRecord;
	}
	
	
}
