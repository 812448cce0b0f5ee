/*
 * Records one delegation of an error task: who handed it over, to whom, why and when, and, once
 * the delegatee acts, the operation chosen and the finish time. ErrorTask.delegate creates it with
 * the current owner as delegator, and ErrorTask.finishDelegation fills the finish fields.
 * ErrorTask drops it on accept, reject, cancel or release.
 */
package com.unionpay.dc.uosp.auto.ec.commons.errortask;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 説明:開発者は自己のエラータスクの書き換えを行うと、システムはDelegatingDetailを 自動生成しエラータスクに対して継承を行う。
 */
public class DelegatingDetail implements Cloneable, Serializable {
	/**
	 * シリアルID
	 */
	private Long _id;
	/**
	 * 継承者
	 */
	private UserInfo _delegator;
	/**
	 * 被継承者
	 */
	private UserInfo _delegatee;
	/**
	 * 継承の説明
	 */
	private String _delegateDescription;
	/**
	 * 継承依頼の時間
	 */
	private Calendar _delegatedTime;
	/**
	 * 継承タスクの完了時間
	 */
	private Calendar _finishedTime;
	/**
	 * 継承を受けた人の継承タスクの関連操作、継承タスクに対する操作
	 */
	// 被委托人完成委托时，将其对错误任务的操作保存到此字段
	private ErrorTaskOperation _operation;

	/**
	 * Leaves the id, finished time and operation null; setId and finish set them later.
	 */
	public DelegatingDetail(UserInfo delegator, UserInfo delegatee, String delegateDescription,
			Calendar delegatedTime) {
		this._delegator = delegator;
		this._delegatee = delegatee;
		this._delegateDescription = delegateDescription;
		this._delegatedTime = delegatedTime;
	}

	/**
	 * Called from ErrorTask.finishDelegation when the delegatee operates; the stored operation
	 * becomes the task's last operation only if the delegator accepts it.
	 */
	public void finish(ErrorTaskOperation operation, Calendar finishedTime) {
		_finishedTime = finishedTime;
		_operation = operation;
	}

	public ErrorTaskOperation getOperation() {
		return _operation;
	}

	public void setOperation(ErrorTaskOperation operation) {
		_operation = operation;
	}

	public String getDelegateDescription() {
		return _delegateDescription;
	}

	public void setDelegateDescription(String delegateDescription) {
		_delegateDescription = delegateDescription;
	}

	public Calendar getDelegatedTime() {
		return _delegatedTime;
	}

	public void setDelegatedTime(Calendar delegatedTime) {
		_delegatedTime = delegatedTime;
	}

	public UserInfo getDelegatee() {
		return _delegatee;
	}

	public void setDelegatee(UserInfo _delegatee) {
		this._delegatee = _delegatee;
	}

	public UserInfo getDelegator() {
		return _delegator;
	}

	public void setDelegator(UserInfo _delegator) {
		this._delegator = _delegator;
	}

	public Calendar getFinishedTime() {
		return _finishedTime;
	}

	public void setFinishedTime(Calendar _finishedTime) {
		this._finishedTime = _finishedTime;
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}

	public boolean isDelegator(UserInfo user) {
		// The delegator must be non-null, because equals is called on it; ErrorTask.isDelegator
		// only reaches this method when a detail exists.
		return getDelegator().equals(user);
	}
}
