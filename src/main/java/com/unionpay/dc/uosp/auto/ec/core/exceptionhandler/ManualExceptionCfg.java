/*
 * Exception configuration for manual handling: who owns the task, which users and role groups are
 * assigned, whether the workflow's own assignees are used, whether delegate and forward scopes are
 * defined, and a description. getClone builds on the base clone, which already gives the copy its
 * own notice model, and then copies these fields.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;

public class ManualExceptionCfg extends AbstractExceptionCfg implements
		Cloneable,Serializable {

	private boolean _isUseFlwDefineAssignee;

	/**
	 * Both scope flags start false, so a new instance defines no delegate or forward scope until
	 * set.
	 */
	private boolean _isDefineDelegaterScope = false;

	private boolean _isDefineFowarderScope = false;

	private UserInfo _taskOwner;

	/**
	 * The arrays start empty rather than null; the setters store whatever array they are given,
	 * null included, without checks.
	 */
	private UserInfo _assignees[] = new UserInfo[0];

	private RoleInfo _assignedGroup[] = new RoleInfo[0];

	/**
	 * Separate from the description in the notice model; this one describes the manual
	 * intervention itself.
	 */
	private String _description;

	public RoleInfo[] getAssignedGroup() {
		return _assignedGroup;
	}

	public void setAssignedGroup(RoleInfo[] group) {
		_assignedGroup = group;
	}

	public UserInfo[] getAssignees() {
		return _assignees;
	}

	public void setAssignees(UserInfo[] assignees) {
		_assignees = assignees;
	}

	/**
	 * 获取是否定义代理人的范围。
	 * 
	 * @return 是否定义代理人的范围。
	 */
	public boolean isDefineDelegaterScope() {
		return _isDefineDelegaterScope;
	}

	/**
	 * 设置是否定义代理人的范围。
	 * 
	 * @param defineDelegaterScope
	 *            是否定义代理人的范围。
	 */
	public void setIsDefineDelegaterScope(boolean defineDelegaterScope) {
		_isDefineDelegaterScope = defineDelegaterScope;
	}

	/**
	 * 获取是否定义任务转发的范围。
	 * 
	 * @return 是否定义任务转发的范围。
	 */
	public boolean isDefineFowarderScope() {
		return _isDefineFowarderScope;
	}

	/**
	 * 设置是否定义任务转发的范围。
	 * 
	 * @param defineFowarderScope
	 *            是否定义任务转发的范围。
	 */
	public void setIsDefineFowarderScope(boolean defineFowarderScope) {
		_isDefineFowarderScope = defineFowarderScope;
	}

	/**
	 * 判断参与者是否为流程定义。
	 * 
	 * @return true使用本机制，false不使用本异常处理机制。
	 */
	public boolean isUseFlwDefineAssignee() {
		return _isUseFlwDefineAssignee;
	}

	/**
	 * 设置参与者是否为流程定义。
	 * 
	 * @param isUseFlwDefaultAssignee
	 *            true使用本机制，false不使用本异常处理机制。
	 */
	public void setUseFlwDefineAssignee(boolean isUseFlwDefaultAssignee) {
		_isUseFlwDefineAssignee = isUseFlwDefaultAssignee;
	}

	/**
	 * 获取任务所有者。
	 * 
	 * @return 任务所有者。
	 */
	public UserInfo getTaskOwner() {
		return _taskOwner;
	}

	/**
	 * 设置任务所有者。
	 * 
	 * @param taskOwner
	 *            任务所有者。
	 */
	public void setTaskOwner(UserInfo taskOwner) {
		_taskOwner = taskOwner;
	}

	/**
	 * 获取人工干预的描述。
	 * 
	 * @return 人工干预的描述。
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * 设置人工干预的描述。
	 * 
	 * @param description
	 *            人工干预的描述。
	 */
	public void setDescription(String description) {
		_description = description;
	}

	@Override
	public AbstractExceptionCfg getClone() {
		ManualExceptionCfg cfg = (ManualExceptionCfg) super.getClone();
		cfg.setUseFlwDefineAssignee(_isUseFlwDefineAssignee);
		cfg.setIsDefineDelegaterScope(_isDefineDelegaterScope);
		cfg.setIsDefineFowarderScope(_isDefineFowarderScope);
		cfg.setTaskOwner(_taskOwner);
		// The arrays and the task owner are copied by reference, so a change to an element in one
		// copy shows in the other; only the notice model is cloned.
		cfg.setAssignees(_assignees);
		cfg.setAssignedGroup(_assignedGroup);
		cfg.setDescription(_description);
		return cfg;
	}
}
