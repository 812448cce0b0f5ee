/*
 * Holds the notice settings shared by every exception-handling configuration: a notice model plus
 * two flags choosing whether the workflow-defined notice or the studio top-level notice is used.
 * Subclasses override getClone, call this version first and then copy their own fields, so each
 * copy carries its own cloned notice model.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import java.io.Serializable;

import org.apache.log4j.Logger;

public abstract class AbstractExceptionCfg implements Cloneable,
		Serializable {
	private static final Logger _log = Logger
			.getLogger(AbstractExceptionCfg.class);
	/**
	 * Only ever set through setNoticeModel, which stores a clone rather than the caller's
	 * instance; stays null until a non-null model is set.
	 */
	private ExceptionHandlerNoticeModel _noticeModel;

	private boolean _isUseFlwDefineNotice;

	private boolean _isUseSuperNotice;

	/**
	 * 判断通知方式是否为流程定义。
	 * 
	 * @return true使用本机制，false不使用本通知机制。
	 */
	public boolean isUseFlwDefineNotice() {
		return _isUseFlwDefineNotice;
	}

	/**
	 * 设置通知方式是否为流程定义。
	 * 
	 * @param noticeIsUseFlwDefine
	 *            true使用本机制，false不使用本通知机制。
	 */
	public void setUseFlwDefineNotice(boolean noticeIsUseFlwDefine) {
		_isUseFlwDefineNotice = noticeIsUseFlwDefine;
	}

	/**
	 * 判断通知方式是否为studio最高级别通知机制。
	 * 
	 * @return true使用本机制，false不使用本通知机制。
	 */
	public boolean isUseSuperNotice() {
		return _isUseSuperNotice;
	}

	/**
	 * 设置通知方式是否为studio最高级别通知机制。
	 * 
	 * @param isUseSuperNotice
	 *            true使用本机制，false不使用本通知机制。
	 */
	public void setUseSuperNotice(boolean isUseSuperNotice) {
		_isUseSuperNotice = isUseSuperNotice;
	}

	/**
	 * 获得流程定义通知信息。
	 * 
	 * @return 流程通知配置参数
	 */
	public ExceptionHandlerNoticeModel getNoticeModel() {
		return _noticeModel;
	}

	/**
	 * 设置流程定义通知信息。
	 * 
	 * @param noticeModel
	 *            ExceptionHandlerNoticeModel实例。
	 */
	public void setNoticeModel(ExceptionHandlerNoticeModel noticeModel) {
		// A null argument is ignored, so the current model is kept rather than cleared.
		if (noticeModel != null) {
			_noticeModel = noticeModel.getClone();
		}
	}

	/**
	 * 获取对象克隆，再对一些基本变量赋初始值。
	 * 
	 * @return Object 此类的实例。
	 */
	public AbstractExceptionCfg getClone() {
		AbstractExceptionCfg cfg = null;
		try {
			// Object.clone keeps the runtime class, which lets subclass overrides cast the result
			// to their own type.
			cfg = (AbstractExceptionCfg) super.clone();
		} catch (CloneNotSupportedException e) {
			_log.debug(e);
		}
		// Going through the setter replaces the shallow-copied reference with a fresh clone of the
		// notice model, so later edits to one copy's model do not reach the other.
		cfg.setNoticeModel(this._noticeModel);
		cfg.setUseFlwDefineNotice(this._isUseFlwDefineNotice);
		cfg.setUseSuperNotice(this._isUseSuperNotice);
		return cfg;
	}
}
