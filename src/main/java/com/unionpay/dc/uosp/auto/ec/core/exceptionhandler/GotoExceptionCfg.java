/*
 * Exception configuration that names the activity the workflow jumps to when the exception is
 * handled.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;

import java.io.Serializable;

public class GotoExceptionCfg extends AbstractExceptionCfg implements
		Cloneable,Serializable {

	private BasicActElement _gotoAct;

	/**
	 * 获取异常处理跳转活动。
	 * 
	 * @return 异常处理跳转活动。
	 */
	public BasicActElement getGotoAct() {
		return _gotoAct;
	}

	/**
	 * 设置异常处理跳转活动。
	 * 
	 * @param gotoAct
	 *            异常处理跳转活动。
	 */
	public void setGotoAct(BasicActElement gotoAct) {
		_gotoAct = gotoAct;
	}

	@Override
	public AbstractExceptionCfg getClone() {
		GotoExceptionCfg cfg = (GotoExceptionCfg)super.getClone();
		// The activity is copied by reference, so the clone and the original point to the same
		// activity element.
		cfg.setGotoAct(this._gotoAct);
		return cfg;
	}
}
