/*
 * Exception configuration that ends the workflow instance and records whether it ended as a
 * business success or a business error, on top of the shared notice settings.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import java.io.Serializable;

public class EndFlwExceptionCfg extends AbstractExceptionCfg implements
		Cloneable,Serializable {
	/**
	 * 标识任务结束状态为业务正确结束
	 */
	public static int STATE_FINISH = 0;
	/**
	 * 标识任务结束状态为业务错误结束
	 */
	public static int STATE_ERREND = 1;

	/**
	 * 任务结束状态，结束状态的值有successEnd或errorEnd
	 */
	private int _flwState;

	/**
	 * 获取流程实例结束状态。
	 * 
	 * @return int 流程实例结束状态。
	 */
	public int getFlwState() {
		return _flwState;
	}

	/**
	 * 设置流程实例结束状态。
	 * 
	 * @param flwState
	 *            流程实例结束状态<br>
	 *            0为正常结束状态，1为非正常结束状态。
	 */
	public void setFlwState(int flwState) {
		// No check is made, so values other than STATE_FINISH (0) and STATE_ERREND (1) are stored
		// as given; until set, the field holds 0, i.e. STATE_FINISH.
		_flwState = flwState;
	}

	/**
	 * 获取对象克隆，再对一些基本变量赋初始值。
	 * 
	 * @return Object 此类的实例。
	 */
	@Override
	public AbstractExceptionCfg getClone() {
		// The cast holds because the base clone keeps the runtime class.
		EndFlwExceptionCfg cfg = (EndFlwExceptionCfg) super.getClone();
		cfg.setFlwState(this._flwState);
		return cfg;
	}
}
