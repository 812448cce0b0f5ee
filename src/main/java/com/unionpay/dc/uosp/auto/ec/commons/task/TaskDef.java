/*
 * Mutable definition of a task before it runs. It names the users and groups it is assigned to,
 * its name, activity ID, description, remark and priority, the operations offered, timeout rules
 * and a calendar name. It also sets limits on delegation and forwarding, skip and participant
 * flags, an owner, and item and property lists. Each getter and setter reads or writes one field
 * directly, with no validation and no defaults beyond Java's own, so lists and strings are null
 * and flags false until set.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.util.List;

public class TaskDef {

    //assigned user
    private List _assignees;
    //assigned groups
    private List _assigneeGroups;

    //Task properties
    private String _taskName;

    private String _actID;

	private String _taskDes;

	private String _remark;
	/**
	 * A plain int; this class does not restrict it to the TaskConstants priority values.
	 */
	private int _priority;

    private List _operations;

	/**
	 * A raw List, so the element type is not checked here; it stays null until setTimeoutRule is
	 * called.
	 */
	private List _timeoutRule;

	private String _calendarName;

	private boolean _delegateToAssigneeOnly;

	private boolean _forwardToAssigneeOnly;

	/**
	 * These three fields drop the underscore prefix used by the others, but they behave the same
	 * way.
	 */
	private boolean permitSkip;
	private boolean useJobParticipant;
	private UserInfo taskOwner;

	private List items;

	private List properties;

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getProperties() {
        return properties;
    }

    /**
     * The parameter name differs from the field, but the list is stored as is, and getProperties
     * returns this same reference.
     */
    public void setProperties(List taskParamters) {
        this.properties = taskParamters;
    }

    /**
     * Defaults to false until the setter is called, as does isForwardToAssigneeOnly.
     */
    public boolean isDelegateToAssigneeOnly() {
		return _delegateToAssigneeOnly;
	}

	public void setDelegateToAssigneeOnly(boolean delegateToAssigneeOnly) {
		_delegateToAssigneeOnly = delegateToAssigneeOnly;
	}

	public boolean isForwardToAssigneeOnly() {
		return _forwardToAssigneeOnly;
	}

	public void setForwardToAssigneeOnly(boolean forwardToAssigneeOnly) {
		_forwardToAssigneeOnly = forwardToAssigneeOnly;
	}

	public List getAssignees() {
		return _assignees;
	}


	public List getOperations() {
		return _operations;
	}


	public int getPriority() {
		return _priority;
	}

	public String getTaskDes() {
		return _taskDes;
	}

	public String getTaskName() {
		return _taskName;
	}


	/**
	 * Keeps the caller's list reference, so later changes to that list show through getAssignees.
	 */
	public void setAssignees(List assignees) {
		_assignees = assignees;
	}


	public void setOperations(List operations) {
			_operations = operations;
	}

	public void setPriority(int priority) {
		_priority = priority;
	}

	public void setTaskDes(String taskDes) {
		_taskDes = taskDes;
	}

	public void setTaskName(String taskName) {
		_taskName = taskName;
	}




	public List getAssigneeGroups() {
		return _assigneeGroups;
	}

	public void setAssigneeGroups(List assigneeGroups) {
		_assigneeGroups = assigneeGroups;
	}


	public boolean isPermitSkip()
	{
	    return permitSkip;
	}

	public void setPermitSkip(boolean permitSkip)
	{
	    this.permitSkip = permitSkip;
	}

	public boolean isUseJobParticipant()
	{
	    return useJobParticipant;
	}

	public UserInfo getTaskOwner()
	{
	    return taskOwner;
	}

    public String getCalendarName() {
        return _calendarName;
    }

	public void setUseJobParticipant(boolean useJobParticipant)
	{
	    this.useJobParticipant = useJobParticipant;
	}

	public void setTaskOwner(UserInfo taskOwner)
	{
	    this.taskOwner = taskOwner;
	}

    /**
     * The parameter has the same name as the field, which is why the assignment needs this.
     */
    public void setCalendarName(String _calendarName) {
        this._calendarName = _calendarName;
    }

	public String getActID() {
		return _actID;
	}

	public void setActID(String actID) {
		_actID = actID;
	}

	public String getRemark() {
		return _remark;
	}

	public void setRemark(String remark) {
		_remark = remark;
	}
	public List getTimeoutRule() {
		return _timeoutRule;
	}

	public void setTimeoutRule(List timeoutRule) {
		_timeoutRule = timeoutRule;
	}

}
