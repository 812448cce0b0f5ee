/*
 * Models a task operation (complete, skip, fail, or a custom id from START_ID up) that counts as
 * performed only after perform has been called threshold times. perform increments a per-instance
 * counter and reports whether the threshold is reached. testPerform checks the same condition
 * without changing the counter. reset zeroes it. Equality and hashing include the counter but not
 * the id.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TaskOperationInCore implements Cloneable, Serializable {
	
	static final long serialVersionUID = -2373954462462750447L;

	/**
	 * OP_COMPLETE=0 完成任务按钮
	 */
	public static final int OP_COMPLETE = 0;
	/**
	 * OP_SKIP=1 跳过任务按钮
	 */
	public static final int OP_SKIP = 1;
	/**
	 * OP_FAIL=2 失败任务按钮
	 */
	public static final int OP_FAIL = 2;
	public static final int OP_NULL = -1;
	public static final int START_ID = 3;
	private int _id;
	private String _name;
	private String _desc;
	/**
	 * The default of 1 means a single perform call is enough.
	 */
	private int _threshold = 1;
	private String _returnStateId;

	public TaskOperationInCore() {
		super();
	}

	public TaskOperationInCore(int id, String name, String desc, int threshold, String returnStateId) {
		_id = id;
		_name = name;
		_desc = desc;
		// A threshold of 0 or -3 leaves the default of 1, while setThreshold stores any value
		// unchecked.
		if (threshold > 0) {
			_threshold = threshold;
		}
		_returnStateId = returnStateId;
	}

	/**
	 * 新建OP_COMPLETE 完成任务按钮
	 * @param time
	 * @param desc
	 * @return
	 */
	public static TaskOperationInCore newCompleteOp(int time, String desc) {
		return new TaskOperationInCore(OP_COMPLETE, "FINISH", desc, time, "complete");
	}

	/**
	 * 新建OP_SKIP=1 跳过任务按钮
	 * @param time
	 * @param desc
	 * @return
	 */
	public static TaskOperationInCore newSkipOp(int time, String desc) {
		return new TaskOperationInCore(OP_SKIP, "SKIP", desc, time, "skipped");
	}

	/**
	 * 新建OP_FAIL=2 失败任务按钮
	 * @param time
	 * @param desc
	 * @return
	 */
	public static TaskOperationInCore newFailOp(int time, String desc) {
		// A fail operation returns the same "complete" state id as the complete operation, not
		// "skipped".
		return new TaskOperationInCore(OP_FAIL, "FAIL", desc, time, "complete");
	}

	public static TaskOperationInCore newOp(int id, String opName, int time, String desc) {
		// Ids 0 to 2 belong to the built-in operations, so a custom id must be 3 or higher,
		// otherwise an exception without a message is thrown.
		if (id < START_ID) {
			throw new IllegalArgumentException();
		}
		return new TaskOperationInCore(id, opName, desc, time, "complete");
	}

	public int getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public String getDesc() {
		return _desc;
	}

	public int getThreshold() {
		return _threshold;
	}

	public String getReturnStateId() {
		return _returnStateId;
	}

	public boolean perform() {
		// The counter keeps growing past the threshold: with threshold 2 the calls return false,
		// true, true.
		_curPerformCount++;
		if (_curPerformCount >= _threshold) {
			return true;
		} else {
			return false;
		}
	}

	public boolean testPerform() {
		// Predicts the next perform without incrementing: with threshold 2 and a count of 1 this
		// returns true.
		if (_curPerformCount + 1 >= _threshold) {
			return true;
		} else {
			return false;
		}
	}

	public void reset() {
		_curPerformCount = 0;
	}

	public Object clone() {
		try {
			// The shallow copy carries _curPerformCount, so a clone keeps the original's progress.
			TaskOperationInCore op = (TaskOperationInCore) super.clone();
			return op;
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}

	private int _curPerformCount;
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof TaskOperationInCore)){
			return false;
		}
		
		TaskOperationInCore that = (TaskOperationInCore) obj;
		// _id is not compared, so operations differing only in id are equal; hashCode uses the
		// same fields and stays consistent with this.
		return new EqualsBuilder()
			.append(that.getName(),getName())
			.append(that.getDesc(), getDesc())
			.append(that.getReturnStateId(),getReturnStateId())
			.append(that.getThreshold(), getThreshold())
			.append(that.getCurPerformCount(), getCurPerformCount())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getName()).append(getDesc()).append(getReturnStateId())
			.append(getThreshold()).append(getCurPerformCount()).toHashCode();
	}

	public int getCurPerformCount() {
		return _curPerformCount;
	}

	public void setCurPerformCount(int performCount) {
		_curPerformCount = performCount;
	}

	public void setDesc(String desc) {
		_desc = desc;
	}

	public void setId(int id) {
		_id = id;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setReturnStateId(String returnStateId) {
		_returnStateId = returnStateId;
	}

	public void setThreshold(int threshold) {
		_threshold = threshold;
	}

	public String toString() {
		// Threshold and perform count are left out of the text.
		StringBuilder str = new StringBuilder("OpId:").append(this._id)
				.append(" OpName:").append(this._name).append(" OpDesc:").append(this._desc)
				.append(" OpRetrunStateId:").append(this._returnStateId);
		return str.toString();
	}
}
