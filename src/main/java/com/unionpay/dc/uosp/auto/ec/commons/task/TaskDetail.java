/*
 * Serializable snapshot of one running task. It holds the task's identity, name and text,
 * participants and groups, priority and owner. It also holds timestamps for ready, waiting,
 * acquire, complete, forward, delegate and failure, plus alert settings, a flow link and state
 * flags. Identity is taskId alone, which both equals and hashCode use. Every plain accessor stores
 * or returns its field as given, with no checks. isAcquiredTaskAlertTimeArrived is the only one
 * that derives a result, combining the acquired flag, the acquired-task alert time and the current
 * clock.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TaskDetail implements Serializable 
{
    private List operations;
    private List participants;
    private List participantGroups;
    /**
     * This is the only field read by equals and hashCode, so changing it after the object is
     * placed in a hash-based collection makes it unfindable there.
     */
    private long taskId;
    private String taskName;
    private String description;
    private String remark;
    /**
     * Held as long here, while TaskDef keeps priority as int.
     */
    private long priority;
    private Date deadline;
    private Date readyTime;
	private Date waitingTime;
    private Date completeTime;
	private Date forwardTime;
	private Date delegateTime;
    private UserInfo taskOwner;
	private UserInfo forwardUser;
    private UserInfo delegateUser;
	/**
	 * These two flags parallel TaskDef's assignee-only flags under other names; nothing in this
	 * class copies values between them.
	 */
	private boolean delegateToParticipantOnly;
	private boolean forwardToParticipantOnly;	
	private List history;
	private TaskDelegationRecord taskDelegateRecord;
    private Date acquireTime;
    

	/**
	 * Hashes taskId alone, so two details with the same id but different names or states hash
	 * alike, matching equals.
	 */
	@Override
    public int hashCode() {
        return new HashCodeBuilder().append(taskId).toHashCode();
    }

	@Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false with no separate check; a
        // subclass instance with the same id also counts as equal.
        if ( !(obj instanceof TaskDetail) ) 
			return false;
        TaskDetail that = (TaskDetail)obj;
		// Compares ids only, so new TaskDetail(5L, "a") equals new TaskDetail(5L, "b").
		return new EqualsBuilder().append(this.taskId,that.getTaskId())
		  .isEquals();
    }

    public String getAlertInterval() {
		return alertInterval;
	}

	public boolean isDelegateToParticipantOnly() {
		return delegateToParticipantOnly;
	}

	public boolean isTaskEnd() {
		return taskEnd;
	}

	public Date getLastAlertTime() {
		return lastAlertTime;
	}

	public List getHistory() {
		return history;
	}

	public Date getDelegateTime() {
		return delegateTime;
	}

	public String getState() {
		return state;
	}

	public String getDescription() {
		return description;
	}

	public List getParticipants() {
		return participants;
	}

	public Date getDeadline() {
		return deadline;
	}

    public Date getAcquireTime() {
        return acquireTime;
    }

	public Date getForwardTime() {
		return forwardTime;
	}

	public boolean isForwardToParticipantOnly() {
		return forwardToParticipantOnly;
	}

	public UserInfo getForwardUser() {
		return forwardUser;
	}

	/**
	 * A boxed Long that stays null until setFlowId is called, so unboxing the result without a
	 * check can throw.
	 */
	public Long getFlowId() {
		return flowId;
	}

	public String getTaskName() {
		return taskName;
	}

	public long getAlertTime() {
		return alertTime;
	}

	public long getTaskId() {
		return taskId;
	}

	public List getParticipantGroups() {
		return participantGroups;
	}

	public boolean isUseFlowPart() {
		return useFlowPart;
	}

	public List getOperations() {
		return operations;
	}

	public long getPriority() {
		return priority;
	}

	public UserInfo getTaskOwner() {
		return taskOwner;
	}

	public boolean isAllowSkip() {
		return allowSkip;
	}

	public Date getCompleteTime() {
		return completeTime;
	}

	public UserInfo getDelegateUser() {
		return delegateUser;
	}

	/**
	 * Defaults to false, which also makes isAcquiredTaskAlertTimeArrived return false.
	 */
	public boolean isAcquired() {
		return acquired;
	}

	public int getAlertType() {
		return alertType;
	}

	public void setReadyTime(Date readyTime) {
		this.readyTime = readyTime;
	}

	public void setAlertInterval(String alertInterval) {
		this.alertInterval = alertInterval;
	}

	public void setDelegateToParticipantOnly(boolean delegateToParticipantOnly) {
		this.delegateToParticipantOnly = delegateToParticipantOnly;
	}

	public void setTaskEnd(boolean taskEnd) {
		this.taskEnd = taskEnd;
	}

	public void setLastAlertTime(Date lastAlertTime) {
		this.lastAlertTime = lastAlertTime;
	}

	public void setHistory(List history) {
		this.history = history;
	}

	public void setDelegateTime(Date delegateTime) {
		this.delegateTime = delegateTime;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setParticipants(List participants) {
		this.participants = participants;
	}

	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

    public void setAcquireTime(Date acquireTime) {
        this.acquireTime = acquireTime;
    }

	public void setForwardTime(Date forwardTime) {
		this.forwardTime = forwardTime;
	}

	public void setForwardToParticipantOnly(boolean forwardToParticipantOnly) {
		this.forwardToParticipantOnly = forwardToParticipantOnly;
	}

	public void setForwardUser(UserInfo forwardUser) {
		this.forwardUser = forwardUser;
	}

	public void setFlowId(Long flowId) {
		this.flowId = flowId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setAlertTime(long alertTime) {
		this.alertTime = alertTime;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public void setParticipantGroups(List participantGroups) {
		this.participantGroups = participantGroups;
	}

	public void setUseFlowPart(boolean useFlowPart) {
		this.useFlowPart = useFlowPart;
	}

	public void setOperations(List operations) {
		this.operations = operations;
	}

	public void setPriority(long priority) {
		this.priority = priority;
	}

	public void setTaskOwner(UserInfo taskOwner) {
		this.taskOwner = taskOwner;
	}

	public void setAllowSkip(boolean allowSkip) {
		this.allowSkip = allowSkip;
	}

	public void setCompleteTime(Date completeTime) {
		this.completeTime = completeTime;
	}

	public void setDelegateUser(UserInfo delegateUser) {
		this.delegateUser = delegateUser;
	}

	public void setAcquired(boolean acquired) {
		this.acquired = acquired;
	}

	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}
	public void setTaskDelegateRecord(TaskDelegationRecord taskDelegateRecord) {
		this.taskDelegateRecord = taskDelegateRecord;
	}

	public Date getReadyTime() {
		return readyTime;
	}

	public TaskDelegationRecord getTaskDelegateRecord() {
		return taskDelegateRecord;
	}

	/**
	 * Only calls the default mechanism, so the stream holds exactly what plain serialization would
	 * write; any extra data added in writeObject must be read back here in the same order.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException ,IOException{
	   ois.defaultReadObject();
   }


   private void writeObject(ObjectOutputStream oos)
   throws IOException{
	   oos.defaultWriteObject();
   }

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isRecovered() {
		return isRecovered;
	}

	public void setRecovered(boolean isRecovered) {
		this.isRecovered = isRecovered;
	}

    public TaskDetail()
    {
	}

    /**
     * Unboxes id, so a null id throws NullPointerException; all other fields keep their declared
     * defaults.
     */
    public TaskDetail(Long id,String name)
    {
		taskId = id.longValue();
		taskName = name;
	}
    /**
     * Defaults to 900 unless setAlertTime is called; this class does not define the unit.
     */
    private long alertTime = 900;
	private Date lastAlertTime;
    private int alertType;
    private String alertInterval;
    private boolean allowSkip;
	private boolean taskEnd;     
	private boolean acquired;
    private String state;
    private Long flowId;
	private boolean useFlowPart;
	/**
	 * The explicit false is the same as the Java default for boolean.
	 */
	private boolean isRecovered = false;
    private Date _failBeginTime;
    private Date _failEndTime;    
    private Date _alertTimeOfAcquiredTask;    
    private List _properties;
    private List _items;
    /**
     * Stays null until setValidTimeoutRules is called; the setter keeps the caller's map
     * reference.
     */
    private Map _validTimeoutRules;
    
    public Date getAlertTimeOfAcquiredTask() {
        return _alertTimeOfAcquiredTask;
    }

    public void setAlertTimeOfAcquiredTask(Date alertTimeOfAcquiredTask) {
        this._alertTimeOfAcquiredTask = alertTimeOfAcquiredTask;
    }


    public List getItems() {
        return _items;
    }


    public void setItems(List items) {
        this._items = items;
    }

    public List getProperties() {
        return _properties;
    }


    public void setProperties(List propertiess) {
        _properties = propertiess;
    }

    public Date getFailBeginTime() {
        return _failBeginTime;
    }

    public void setFailBeginTime(Date beginTime) {
        _failBeginTime = beginTime;
    }

    public Date getFailEndTime() {
        return _failEndTime;
    }

    public void setFailEndTime(Date endTime) {
        _failEndTime = endTime;
    }

	public Date getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(Date waitingTime) {
		this.waitingTime = waitingTime;
	}
	
	
	
	public void setValidTimeoutRules(Map timeoutRules) {
		_validTimeoutRules = timeoutRules;
	}
	
	/**
	 * @return all valid timeout rules in a Map structure
	 */
	public Map getValidTimeoutRules() {
		return _validTimeoutRules;
	}
	
    /**
     * whether the task is acquired and its alert time has passed
     */
    public boolean isAcquiredTaskAlertTimeArrived()
    {
        // With acquired false or no alert time set, the method returns false without reading the
        // clock.
        if ( _alertTimeOfAcquiredTask != null 
                && acquired )
        return new Date().after(_alertTimeOfAcquiredTask);
        return false;
    }
}
