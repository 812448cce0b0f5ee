/*
 * Exception configuration for skipping, holding whether the jump is automatic and which activity
 * it goes to.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;

import java.io.Serializable;

public class SkipExceptionCfg extends AbstractExceptionCfg implements
		Cloneable,Serializable {

	/**
	 * Defaults to true, so a new instance jumps automatically until set otherwise.
	 */
	private boolean _isAuto = true;

	private BasicActElement _sucAct;

	/**
	 * 判断流程是否自动跳转。
	 * 
	 * @return true为自动跳转，false为非自动跳转
	 */
	public boolean isAuto() {
		return _isAuto;
	}

	/**
	 * 设置流程是否自动跳转。
	 * 
	 * @param isAuto
	 *            true为自动跳转，false为非自动跳转
	 */
	public void setAuto(boolean isAuto) {
		_isAuto = isAuto;
	}

	/**
	 * 获取流程的跳转活动。
	 * 
	 * @return 跳转的活动。
	 */
	public BasicActElement getSucAct() {
		return _sucAct;
	}

	/**
	 * 设置流程的跳转活动。
	 * 
	 * @param sucAct
	 *            跳转的活动。
	 */
	public void setSucAct(BasicActElement sucAct) {
		_sucAct = sucAct;
	}

	@Override
	public AbstractExceptionCfg getClone() {
		SkipExceptionCfg cfg = (SkipExceptionCfg)super.getClone();
		cfg.setAuto(_isAuto);
		// The target activity is shared by reference with the original.
		cfg.setSucAct(_sucAct);
		return cfg;
	}
}
