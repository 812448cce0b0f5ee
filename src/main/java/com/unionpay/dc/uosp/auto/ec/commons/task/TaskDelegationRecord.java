/*
 * Records one delegation of a task to a user: the delegation time, the task state at that moment
 * and, once only, which operation the delegate performed, when, and the state it produced.
 * performTask fills the operation fields a single time, and later calls throw. Equality, hashing
 * and cloning cover all six fields.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TaskDelegationRecord implements Cloneable,Serializable
{
    /**
     * -1 marks a record whose operation has not been performed yet; performTask relies on this
     * value.
     */
    private int _performOpId = -1;
    private String _oldState;
	private String _state;
    private Date _opTime;
	private Date _delegateTime;
    private final UserInfo _delegatedUser;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("perform op id:").append(_performOpId).append("\n old state:")
        	.append(_oldState).append("\n state:").append(_state)
            .append("\n op time:").append(_opTime)
            .append("\n delegate user:").append(_delegatedUser);
        return sb.toString();
    }

    public TaskDelegationRecord(UserInfo delegatedUser,Date delegateTime,String curState)
    {
        _state = curState;
		// Old and current state start equal; only performTask can later move the current state.
		_oldState = curState;
        _delegatedUser = delegatedUser;
		_delegateTime = delegateTime;
    }

    public TaskDelegationRecord(UserInfo delegatedUser,Date delegateTime,String oldState,String curState,Date opTime,int opId)
    {
        _delegatedUser = delegatedUser;
        _oldState = oldState;
		_state = curState;
        _opTime = opTime;
        _performOpId = opId;
		_delegateTime = delegateTime;
    }

    public void performTask(TaskOperationInCore operation)
    {
        // Checked before anything is written, so a second call leaves the record unchanged.
        // Example: after performTask with an operation whose id is 5, the field holds 5 and
        // another call throws IllegalStateException.
        if ( _performOpId != -1 )
            throw new IllegalStateException();
        _performOpId = operation.getId();
        // The state changes only when testPerform returns true; the operation id and time are
        // recorded either way.
        if ( operation.testPerform() )
            _state = operation.getReturnStateId();
        _opTime = new Date();
    }

    public int getPerformOpId() {
        return _performOpId;
    }

    public String getTaskState() {
        return _state;
    }

    public String getOldState() {
        return _oldState;
    }

    public UserInfo getDelegatedUser() {
        return _delegatedUser;
    }

    public Date getOpTime() {
        return _opTime;
    }

	public Date getDelegateTime() {
		return _delegateTime;
	}

	/* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if ( !(obj instanceof TaskDelegationRecord) ) 
            return false;
        TaskDelegationRecord that = (TaskDelegationRecord) obj;
        return new EqualsBuilder().append(_delegatedUser,that._delegatedUser)
        				.append(_delegateTime,that._delegateTime)
                .append(_oldState,that._oldState)
                .append(_opTime,that._opTime)
                .append(_performOpId,that._performOpId)
                .append(_state,that._state)
                .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(_delegatedUser).append(_delegateTime).append(_oldState)
                .append(_opTime).append(_performOpId).append(_state).toHashCode();
    }
    
    public Object clone()
    {
        try {
        	// Shallow copy: the clone shares the user and Date objects. The class implements
        	// Cloneable, so the catch path and the null return are not reached.
        	return super.clone();
        } catch ( CloneNotSupportedException ex )
        {
            //not happen
        }
        return null;
    }
}
