/*
 * Works out once, in the constructor, which error task actions a user may take and keeps the
 * answers as booleans for the getters. Project permissions, task and delegation states, ownership
 * and the delegator in the DelegatingDetail decide each flag. Every flag starts false and stays
 * false unless a branch sets it; the setters let a caller adjust flags afterwards.
 */
package com.unionpay.dc.uosp.auto.ec.commons.errortask;

import com.unionpay.dc.uosp.auto.ec.commons.Constants;
import com.unionpay.dc.uosp.auto.ec.commons.PermissionSet;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.List;

public class ErrorTaskPermission implements Cloneable, Serializable {
	/**
	 * Default false, so the early return in the constructor leaves the user with no rights at all.
	 */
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
		String prjName = errorTask.getProjectName();
		// No rights on a finished task, or when the flow is not running and the activity id is not
		// 0; getActId is read only in the not-running case and must then be non-null.
		if ((!flowRunning && errorTask.getActId().intValue() != 0)
				|| errorTask.isTaskFinished()) {
			return;
		}
		boolean isTaskAdmin = isEnabled(userPermission, prjName,
				Constants.PERM_TASK_ADMIN);
		// A null user is never the owner.
		boolean isOwner = user != null && user.equals(errorTask.getTaskOwner());
		byte taskState = errorTask.getTaskState();

		// 0: TASK_ENABLED, 1: TASK_ACQUIRED
		if (taskState == Constants.ERRORTASK_STATE_READY) {
			// Ready state: a project task admin, an assignee by user or role, or a holder of the
			// acquire permission may acquire.
			_acquirable = isTaskAdmin || errorTask.isAssignee(user, userRoles)
					|| isEnabled(userPermission, prjName, Constants.PERM_ACQUIRE);
		}
		if (taskState == Constants.ERRORTASK_STATE_ACQUIRED) {
			byte delegateState = errorTask.getDelegateState();
			boolean isDelegator = errorTask.isDelegator(user);
			// 未委托：获取者可处理、释放、委托、转发
			if (delegateState == Constants.ERRORTASK_DELEGATE_STATE_NULL && isOwner) {
				// Only the owner of an undelegated task may operate and release; delegating and
				// forwarding also need admin rights or the matching project permission.
				_operatable = true;
				_releasable = true;
				_delegable = isTaskAdmin
						|| isEnabled(userPermission, prjName, Constants.PERM_DELEGATE);
				_forwardable = isTaskAdmin
						|| isEnabled(userPermission, prjName, Constants.PERM_FORWARD);
			}
			// 已委托：被委托人（当前获取者）可处理，委托人可取消委托
			if (delegateState == Constants.ERRORTASK_DELEGATE_STATE_DELEGATED) {
				// While delegated, the owner is the delegatee, so only the delegatee may operate
				// and only the delegator may cancel.
				_operatable = isOwner;
				_delegationCancelable = isDelegator;
			}
			// 被委托人已完成：委托人接受或拒绝其操作
			if (delegateState == Constants.ERRORTASK_DELEGATE_STATE_FINISHED) {
				// Once the delegatee has finished, ownership is back with the delegator, who alone
				// may accept or reject.
				_delegationAcceptable = isDelegator;
				_delegationRejectable = isDelegator;
			}
			// 其他用户：强制获取、强制释放
			if (!isOwner) {
				// Any non-owner of an acquired task may force acquire with admin rights or the
				// force-acquire permission, but force release needs admin rights; an admin who is
				// not the owner of an undelegated acquired task gets only these two.
				_forceAcquirable = isTaskAdmin
						|| isEnabled(userPermission, prjName, Constants.PERM_FORCE_ACQUIRE);
				_forceReleasable = isTaskAdmin;
			}
		}
	}

	/**
	 * 工程权限是否被允许
	 */
	private static boolean isEnabled(PermissionSet perms, String prjName,
			String permId) {
		// A null PermissionSet denies every permission; otherwise the project-level check must
		// return exactly PERM_ENABLED.
		return perms != null && perms.checkPermission(Constants.PRJ, prjName,
				permId) == Constants.PERM_ENABLED;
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
