/*
 * Exception configuration for retrying: a retry count, an interval between retries, and a nested
 * configuration applied once the retries fail.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import java.io.Serializable;

public class RetryExceptionCfg extends AbstractExceptionCfg implements
		Cloneable,Serializable {

	private int _retryTime;

	private int _retryInterval;

	/**
	 * May hold any AbstractExceptionCfg subclass, including another RetryExceptionCfg, so handlers
	 * can be chained.
	 */
	private AbstractExceptionCfg _retryFailDealExHandler;

	/**
	 * 获取重试失败的异常处理参数。
	 * 
	 * @return 重试失败的异常处理参数。
	 */
	public AbstractExceptionCfg getRetryFailDealExceptionHandler() {
		return _retryFailDealExHandler;
	}

	/**
	 * 设置重试失败的异常处理类型。
	 * 
	 * @param retryFailDealExHandler
	 *            AbstractExceptionCfg对象。
	 */
	public void setRetryFailDealExceptionType(
			AbstractExceptionCfg retryFailDealExHandler) {
		_retryFailDealExHandler = retryFailDealExHandler;
	}

	/**
	 * 获取重试时间间隔。
	 * 
	 * @return 重试时间间隔。
	 */
	public int getRetryInterval() {
		return _retryInterval;
	}

	/**
	 * 设置重试时间间隔。
	 * 
	 * @param retryInterval
	 *            重试时间间隔。
	 */
	public void setRetryInterval(int retryInterval) {
		this._retryInterval = retryInterval;
	}

	/**
	 * 获取重试次数。
	 * 
	 * @return 重试次数。
	 */
	public int getRetryTime() {
		return _retryTime;
	}

	/**
	 * 设置重试次数。
	 * 
	 * @param retryTime
	 *            重试次数。
	 */
	public void setRetryTime(int retryTime) {
		this._retryTime = retryTime;
	}

	@Override
	public AbstractExceptionCfg getClone() {
		RetryExceptionCfg cfg = (RetryExceptionCfg)super.getClone();
		cfg.setRetryInterval(this._retryInterval);
		cfg.setRetryTime(this._retryTime);
		// The nested handler is cloned through its own getClone override, so its subclass fields
		// are copied too; a null handler stays null on the copy.
		if (this._retryFailDealExHandler != null)
			cfg.setRetryFailDealExceptionType(this._retryFailDealExHandler.getClone());
		return cfg;
	}
}
