/*
 * Carries one chosen handling of an error task: handling method, target activity, wait in seconds,
 * flow state and description. ErrorTask keeps it as the last operation or inside a
 * DelegatingDetail, and ErrorTaskLog writes it as XML and derives the log type from its handling
 * method.
 */
package com.unionpay.dc.uosp.auto.ec.commons.errortask;

import java.io.Serializable;

/**  
 * エラータスクの操作情報を保持するバリューオブジェクト。
 */
public class ErrorTaskOperation implements Serializable, Cloneable {

	/**
	 * 操作ID（DB保存用）
	 */
	private Long _id;
	/**
	 * 処理方法
	 */
	private int _handlMethod;
	/**
	 * 対象となる次のアクティビティ
	 */
	private int _targetActId;
	/**
	 * 対象となる次のアクティビティ名
	 */
	private String _targetActName;
	/**
	 * 待ち合わせ秒数
	 */
	private long _waitingSecond;
	/**
	 * 実行中のアクティビティ状態
	 */
	private int _flowState;
	/**
	 * タスクに対する操作の説明
	 */
	private String _description;

	public String getDescription() {
		return _description;
	}

	public void setDescription(String _description) {
		this._description = _description;
	}

	public int getFlowState() {
		return _flowState;
	}

	public void setFlowState(int flowState) {
		this._flowState = flowState;
	}

	/**
	 * Read by ErrorTaskLog, where Constants.getErrorTaskLogType maps it to the log type.
	 */
	public int getHandlMethod() {
		return _handlMethod;
	}

	public void setHandlMethod(int handlMethod) {
		this._handlMethod = handlMethod;
	}

	public int getTargetActId() {
		return _targetActId;
	}

	public void setTargetActId(int targetActId) {
		this._targetActId = targetActId;
	}

	public String getTargetActName() {
		return _targetActName;
	}

	public void setTargetActName(String targetActName) {
		this._targetActName = targetActName;
	}

	public long getWaitingSecond() {
		return _waitingSecond;
	}

	public void setWaitingSecond(long waitingSecond) {
		this._waitingSecond = waitingSecond;
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}
}
