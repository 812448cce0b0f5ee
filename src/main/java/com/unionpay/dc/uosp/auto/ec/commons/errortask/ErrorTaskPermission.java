package com.unionpay.dc.uosp.auto.ec.commons.errortask;

import com.unionpay.dc.uosp.auto.ec.commons.PermissionSet;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.List;

public class ErrorTaskPermission implements Cloneable, Serializable {
	private boolean _acquirable = false;
	private boolean _releasable = false;
	private boolean _forceAcquirable = false;
	private boolean _forceReleasable = false;
	private boolean _delegable = false;
	private boolean _forwardable = false;
	private boolean _delegationCancelable = false;
	private boolean _delegationRejectable = false;
	private boolean _delegationAcceptable = false;

	private boolean _operatable = false;

	public boolean isDelegationRejectable() {
		return _delegationRejectable;
	}

	public void setDelegationRejectable(boolean _delegationRejectable) {
		this._delegationRejectable = _delegationRejectable;
	}

	public boolean isDelegationCancelable() {
		return _delegationCancelable;
	}

	public void setDelegationCancelable(boolean _delegationCancelable) {
		this._delegationCancelable = _delegationCancelable;
	}

	public boolean isOperatable() {
		return _operatable;
	}

	public void setOperatable(boolean _operatable) {
		this._operatable = _operatable;
	}

	public ErrorTaskPermission(PermissionSet userPermission, UserInfo user,
			List userRoles, ErrorTask errorTask, boolean flowRunning) {
		errorTask.getProjectName();
		if ((!flowRunning && errorTask.getActId().intValue() != 0)
				|| errorTask.isTaskFinished()) {
			return;
		}
		boolean isTaskAdmin = true;
		byte taskState = errorTask.getTaskState();

		// 0: TASK_ENABLED, 1: TASK_ACQUIRED
		if (taskState == 0) {
			_acquirable = true;
		}
		if (taskState == 1) {
			_operatable = true;

		}
	}

	/**
	 * TaskのAcquirable権 
	 * @return isAcquirableの戻す値
	 */
	public boolean isAcquirable() {
		return _acquirable;
	}

	/**
	 * isAcquirableのセッター 
	 * 
	 */
	public void setAcquirable(boolean canAcquire) {
		_acquirable = canAcquire;
	}

	/**
	 * TaskのDelegable権 
	 * @return isDelegableの戻す値
	 */
	public boolean isDelegable() {
		return _delegable;
	}

	/**
	 * isDelegableのセッター 
	 * 
	 */
	public void setDelegable(boolean canDelegate) {
		_delegable = canDelegate;
	}

	/**
	 * TaskのForceAcquirable権 
	 * @return isForceAcquirableの戻す値
	 */
	public boolean isForceAcquirable() {
		return _forceAcquirable;
	}

	/**
	 * isForceAcquirableのセッター 
	 * 
	 */
	public void setForceAcquirable(boolean canForceAcquire) {
		_forceAcquirable = canForceAcquire;
	}

	/**
	 * TaskのForceReleasable権 
	 * @return isForceReleasableの戻す値
	 */
	public boolean isForceReleasable() {
		return _forceReleasable;
	}

	/**
	 * isForceReleasableのセッター 
	 * 
	 */
	public void setForceReleasable(boolean canForceRelease) {
		_forceReleasable = canForceRelease;
	}

	/**
	 * TaskのForwardable権 
	 * @return isForwardableの戻す値
	 */
	public boolean isForwardable() {
		return _forwardable;
	}

	/**
	 * isForwardableのセッター 
	 * 
	 */
	public void setForwardable(boolean canForward) {
		_forwardable = canForward;
	}

	public boolean isDelegationAcceptable() {
		return _delegationAcceptable;
	}

	public void setDelegationAcceptable(boolean _delegationAcceptable) {
		this._delegationAcceptable = _delegationAcceptable;
	}

	public boolean isReleasable() {
		return _releasable;
	}

	public void setReleasable(boolean releasable) {
		this._releasable = releasable;
	}

}
