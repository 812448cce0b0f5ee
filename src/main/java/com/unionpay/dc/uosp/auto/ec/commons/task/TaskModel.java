/*
 * Defines how a task is executed as a serializable, cloneable bean: priority, description, allowed
 * operations, assigned users and role groups, items, timeout rules, parameters, owner, and flags
 * for delegate or forward scope, skip, fail and flow-part use. The constructor sets defaults, most
 * of which are empty but non-null. getClone gives a shallow copy through Object.clone, so the copy
 * shares its arrays and lists with the source. Custom serialization only defers to the default
 * mechanism.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述任务模型的类，可用作描述一个任务实例的可执行模型。
 */

public class TaskModel implements Serializable, Cloneable {
	/**
	 * Same text as TaskKeys.Data.
	 */
	public static final String TASK_MODEL = "Data";

	/**
	 * Changing this value makes TaskModel streams written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -932458836480434849L;

	// 任务默认的优先级
	private int _priority = 3;

	/**
	 * Has no default and stays null until setDescription is called.
	 */
	private String _description;

	/**
	 * Raw list; setOperations replaces it wholesale, so passing a new list drops the default
	 * complete operation.
	 */
	private List _operations;

	// 指定接受此任务的人员
	private UserInfo[] _assignees;

	// 能处理任务的组
	private RoleInfo[] _assignedGroup;

	private List _itemList;

	private List timeoutRules;

	private boolean _isDefineDelegaterScope;

	private boolean _isDefineFowarderScope;

	private boolean _permitSkip;

	private boolean _permitFail;

	private boolean _useJobPart;

	private UserInfo _taskOwner;

	private List paramList;

	/**
	 * 缺省的构造方法，默认带一个完成操作。
	 */
	public TaskModel() {
		// Copying into an ArrayList matters because Arrays.asList is fixed-size; without the copy,
		// adding an operation later would throw UnsupportedOperationException.
		_operations = new ArrayList(Arrays.asList(new Object[] { TaskOperationInCore.newCompleteOp(1, "") }));
		// Empty arrays rather than null let callers loop over assignees and groups with no null
		// check.
		_assignees = new UserInfo[0];

		_assignedGroup = new RoleInfo[0];
		_itemList = new ArrayList();

		// Unlike the other collections, timeout rules start as null, so getTimeoutRules returns
		// null until a list is set.
		timeoutRules = null;

		_isDefineDelegaterScope = true;
		_isDefineFowarderScope = true;

		_permitSkip = false;
		_permitFail = false;

		// This flag is read through isUseFlowPart but written through setUseJobPart.
		_useJobPart = true;
		paramList = new ArrayList();
	}

	public void setAssignedGroup(RoleInfo[] assignedGroup) {
		_assignedGroup = assignedGroup;
	}

	public RoleInfo[] getAssignedGroup() {
		return _assignedGroup;
	}

	public void setAssignees(UserInfo[] assignees) {
		_assignees = assignees;
	}

	public UserInfo[] getAssignees() {
		return _assignees;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public String getDescription() {
		return _description;
	}

	public void setIsDefineDelegaterScope(boolean isDefineDelegaterScope) {
		_isDefineDelegaterScope = isDefineDelegaterScope;
	}

	public boolean isDefineDelegaterScope() {
		return _isDefineDelegaterScope;
	}

	public void setIsDefineFowarderScope(boolean isDefineFowarderScope) {
		_isDefineFowarderScope = isDefineFowarderScope;
	}

	public boolean isDefineFowarderScope() {
		return _isDefineFowarderScope;
	}

	public void setOperations(List operations) {
		_operations = operations;
	}

	public List getOperations() {
		return _operations;
	}

	public void setPriority(int priority) {
		_priority = priority;
	}

	public int getPriority() {
		return _priority;
	}

	/**
	 * Writes every non-transient field exactly as default serialization would, so each element in
	 * the lists and arrays must itself be Serializable or writing throws NotSerializableException.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	public boolean isPermitSkip() {
		return _permitSkip;
	}

	public void setPermitSkip(boolean permitSkip) {
		_permitSkip = permitSkip;
	}

	public boolean isPermitFail() {
		return _permitFail;
	}

	public void setPermitFail(boolean permitFail) {
		_permitFail = permitFail;
	}

	public boolean isUseFlowPart() {
		return _useJobPart;
	}

	public UserInfo getTaskOwner() {
		return _taskOwner;
	}

	public void setUseJobPart(boolean useJobPart) {
		_useJobPart = useJobPart;
	}

	public void setTaskOwner(UserInfo taskOwner) {
		_taskOwner = taskOwner;
	}

	/**
	 * 克隆一个新实例
	 */
	public TaskModel getClone() {
		try {
			// Object.clone copies field references only; for example, adding to
			// clone.getOperations() also changes the source's list.
			return (TaskModel) clone();
		} catch (CloneNotSupportedException e) {
			// Since the class implements Cloneable this branch is not expected to run; it turns
			// the checked exception into an unchecked one with no message.
			throw new IllegalStateException();
		}
	}

	public List getParamList() {
		return paramList;
	}

	public void setParamList(List paramList) {
		this.paramList = paramList;
	}

	public List getItemList() {
		return _itemList;
	}

	public void setItemList(List itemList) {
		this._itemList = itemList;
	}

	public List getTimeoutRules() {
		return timeoutRules;
	}

	public void setTimeoutRules(List timeoutRules) {
		this.timeoutRules = timeoutRules;
	}

}
