/*
 * Carries the runtime view of a single task: name, description, state text, owner, delegate,
 * assignees and groups, the due, acquire, delegate, forward and start times, priority, last
 * operation, an end flag, and display properties, items and timeout rules. Unlike the other task
 * classes here it does not implement Serializable. The lists are raw, so their element types are
 * not checked, and getters hand back the same list objects that were set. Several property names
 * match string constants in TaskKeys, such as taskState, taskOwner, delegateUser and acquireTime.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.util.Date;
import java.util.List;

public class TaskInfoInCore {
	 
	/**
	 * Null until setAssignees is called; the setter keeps the caller's list, so later edits to
	 * that list are seen through getAssignees.
	 */
	private List _assignees;
	private List _assigneeGroups;
	private UserInfo _taskOwner;
	private String _taskName;
	private String _taskDes;
	private String _taskState;
	/**
	 * Due time is exposed as the dueTime property, while the TaskKeys constant DueTime holds
	 * "deadLine" instead.
	 */
	private Date _dueTime;
	private Date _acquireTime;
	private Date _delegateTime; 
	private Date _forwardTime;
	private Date _startTime;
	/**
	 * A primitive, so it reads 0 until setTaskId is called rather than null.
	 */
	private long _taskId;

	/**
	 * Defaults to 0 here, whereas a new TaskModel starts at priority 3.
	 */
	private int _priority;

	private String lastOperation; 
	/**
	 * Defaults to false, so a fresh instance reads as a task that has not ended.
	 */
	private boolean taskEnd;
	// Task 配置信息，用于显示
	private List _properties;
	//itemlist
	private List _items;
	
	
	/**
	 * Stays null until setTimeoutRule is called; the singular name differs from TaskModel's
	 * timeoutRules property.
	 */
	private List timeoutRule;
	
	private UserInfo _delegateUser;
	 
	public void setPriority(int priority){
		this._priority=priority;
	}
	
	public int getPriority(){
		return this._priority;
	}

	public void setDueTime(Date dueTime){
		this._dueTime=dueTime;
	}
	
	public Date getDueTime(){
		return this._dueTime;
	}
	
	public List getAssigneeGroups() {
		return this._assigneeGroups;
	}

	public void setAssigneeGroups(List assigneeGroup) {
		this._assigneeGroups=assigneeGroup;
	}

	public String getTaskState(){
		return this._taskState;
	}
	
	/**
	 * Any string is accepted as the state, including null, and no set of allowed values is
	 * enforced.
	 */
	public void setTaskState(String state){
		this._taskState=state;
	}
	
	public long getTaskId(){
		return this._taskId;
	}
	
	public void setTaskId(long taskId){
		this._taskId=taskId;
	}

	public UserInfo getDelegateUser() {
		return this._delegateUser;
	}

	public void setDelegateUser(UserInfo delegateUser) {
		this._delegateUser=delegateUser;
	}

	public List getAssignees() {
		return this._assignees;
	}

	public String getTaskDes() {
		return this._taskDes;
	}

	public String getTaskName() {
		return this._taskName;
	}

	public UserInfo getTaskOwner() {
		return this._taskOwner;
	}

	public void setAssignees(List assignees){
		this._assignees=assignees;
	}
	
	public void setTaskDes(String taskDes){
		this._taskDes=taskDes;
		
	}
	
	public void setTaskName(String taskName){
		this._taskName=taskName;
	}
	
	public void setTaskOwner(UserInfo taskOwner){
		this._taskOwner=taskOwner;
	}

	public Date getStartTime() {
		return _startTime;
	}

	public void setStartTime(Date startTime) {
		this._startTime = startTime;
	}
	
	public Date getForwardTime() {
		return this._forwardTime;
	}

	public void setForwardTime(Date time) {
		this._forwardTime =time;
	}
	
	public Date getDelegateTime() {
		return this._delegateTime;
	}

	public void setDelegateTime(Date delegateTime) {
		this._delegateTime=delegateTime;
	}

	public Date getAcquireTime() {
		return this._acquireTime;
	}

	public void setAcquireTime(Date time) {
		this._acquireTime=time;
	}

	public String getLastOperation() {
		return lastOperation;
	}

	public void setLastOperation(String lastOperation) {
		this.lastOperation = lastOperation;
	}

	public boolean isTaskEnd() {
		return taskEnd;
	}

	public void setTaskEnd(boolean taskEnd) {
		this.taskEnd = taskEnd;
	}

	public List getProperties() {
		return _properties;
	}

	/**
	 * The argument is stored as the properties list, so getProperties returns exactly this list.
	 */
	public void setProperties(List taskParameters) {
		this._properties = taskParameters;
	}

	public List getItems() {
		return _items;
	}

	public void setItems(List items) {
		this._items = items;
	}

	public List getTimeoutRule() {
		return this.timeoutRule;
	}

	public void setTimeoutRule(List timeoutRule) {
		this.timeoutRule = timeoutRule;
	}
	
	
}
