/*
 * Holds one error task of a flow instance and drives its life cycle through two byte states: the
 * task state (0 ready, 1 acquired, 2 finished) and the delegation state (0 none, 1 delegating, 2
 * delegated). acquire, forward and delegate move ownership in _taskOwner. A DelegatingDetail keeps
 * the delegator so that finishDelegation and cancelDelegation can hand the task back. A delegation
 * runs as delegate, then operate by the delegatee, then acceptDelegateeOperation or
 * rejectDelegation by the delegator; release clears ownership and any delegation. isAssignee
 * checks the assignee and group lists for ErrorTaskPermission.
 */
package com.unionpay.dc.uosp.auto.ec.commons.errortask;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 説明：このクラスはDEをタスクとして利用ます。
 */
public class ErrorTask implements Serializable, Cloneable {
	/* エラータスクのシリアルID */
	private Long _id;
	/* エラータスクが属するDEのインスタンスID */
	private Long _actId;
	/* 表示されるDEのアクティビティ名 */
	private String _actName;
	/**
	 * Copied into ErrorTaskLog entries together with the activity, instance, flow and project
	 * names.
	 */
	private Long _flowId;
	/* エラータスクが属するDEインスタンスの名前 */
	private String _flowInstanceName;
	/* 表示名（通常エラータスクが属するプロセスの名前） */
	private String _flowName;
	/* プロセスが属するプロジェクトの名前 */
	private String _projectName;
	/* エラータスクの処理者がプロセスのデフォルトの処理者を使っているかどうか */
	private boolean _useFlowDefineAssignees;
	/* エラータスクの転送先をアサインされた処理者に限定するかどうか */
	private boolean _forwardToAssigneesOnly;
	/* エラータスクの継承先をアサインされた処理者に限定するかどうか */
	private boolean _delegateToAssigneesOnly;
	/* エラータスクの処理者としてのデフォルトのユーザー情報 */
	private UserInfo _defaultTaskOwner;
	/* プロセスにアサインされたエラータスクの処理者 */
	private List _assignees;
	/* プロセスにアサインされたエラータスクの処理者を担当するGroup */
	private List _assignedGroups;
	/* エラータスクの説明 */
	private String _description;
	/* エラータスクの委託状態。 0 DELEGATE_NODELEGATE / 1 DELEGATE_DELEGATING / 2
	 * DELEGATE_DELEGATED */
	private byte _delegateState = (byte) 0;
	/* エラータスクの委託詳細 */
	private DelegatingDetail _delegatingDetail;
	/* エラータスクのチェック者 */
	private UserInfo _taskOwner;
	/* エラータスクの状態。 0 TASK_ENABLED / 1 TASK_ACQUIRED / 2 TASK_FINISHED */
	private byte _taskState = (byte) 0;
	/* エラータスクの生成時間 */
	private Calendar _createdTime;
	/* エラータスクの完了時間 */
	private Calendar _endTime;
	/* エラータスクの有効化時間 */
	private Calendar _activatedTime;
	/* エラータスクの取得時間 */
	private Calendar _acquiredTime;
	/* エラータスク取得後の操作 */
	private ErrorTaskOperation _lastOperation;

	/**
	 * エラータスクの状態が完了しているかどうかの確認
	 */
	public boolean isTaskFinished() {
		// Only state 2 counts as finished, and ErrorTaskPermission grants nothing on a finished
		// task.
		if (this._taskState == 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * エラータスクの取得操作。状態をTASK_ACQUIREDにします。
	 */
	public void acquire(UserInfo acquiretor, Calendar currentTime) {
		// Leaves the delegation state and detail untouched, so forceAcquire on a delegated task
		// changes the owner but keeps the old DelegatingDetail.
		_taskOwner = acquiretor;
		_acquiredTime = currentTime;
		_taskState = 1;
	}

	/**
	 * エラータスクのタスクオーナーやステータスをクリア 
	 */
	public void release() {
		// Returns the task to the ready state with no owner and drops any delegation;
		// _acquiredTime is kept.
		_taskOwner = null;
		_taskState = 0;
		_delegateState = 0;
		_delegatingDetail = null;
	}

	/**
	 * @param delegatee 被継承者
	 * @param delegateDescription 継承の説明
	 * @param delegatedTime 継承の依頼時間
	 */
	public void delegate(UserInfo delegatee, String delegateDescription, Calendar delegatedTime) {
		// The detail must be built before _taskOwner is overwritten, because it captures the
		// current owner as delegator; for example, owner A delegating to B gives a detail from A
		// to B, owner B and delegation state 1.
		_delegatingDetail = new DelegatingDetail(_taskOwner, delegatee, delegateDescription, delegatedTime);
		_taskOwner = delegatee;
		_delegateState = 1;
	}

	/**
	 * 被継承者がエラータスクの操作を終えた時、その操作を委託詳細に保存し、
	 * エラータスクのチェック者を継承者に戻して、委託状態をDELEGATE_DELEGATEDにします。
	 */
	public void finishDelegation(ErrorTaskOperation operation, Calendar finishedTime) {
		// Requires a delegation in place, or this throws NullPointerException. The owner goes back
		// to the delegator while the task state stays 1, so the delegator can then accept or
		// reject.
		_delegatingDetail.finish(operation, finishedTime);
		_taskOwner = _delegatingDetail.getDelegator();
		_delegateState = 2;
	}

	/**
	 * このメソッドは2つ状況に共有し、1つはエラータスクの関連最後の操作(_lastOperation)、もう1つは委託エラータスクの操作です。
	 * @param operator 現在操作しているオペレータ
	 * @param operation ErrorTaskの操作
	 */
	public void operate(UserInfo operator, Calendar occurTime, ErrorTaskOperation operation) {
		// 如果当前操作的用户是被委托人，则完成委托关系，并将操作按钮报存到委托记录中
		if (isDelegatee(operator)) {
			// Trace: after A delegated to B, operate(B, t, op) stores op in the detail and hands
			// the task back to A with delegation state 2, without finishing it.
			finishDelegation(operation, occurTime);
		} else {
			// 否则说明当前操作的错误任务是未委托任务，所以操作成功后，设置错误任务的完成时间，并将对错误任务的操作保存
			this._endTime = occurTime;
			// Any other operator finishes the task at once; operate itself does not check that the
			// operator is the owner.
			this._taskState = 2;
			this._lastOperation = operation;
		}
	}

	/**
	 * 継承者は自分が書き込んだのdelegating_detailのエラータスクのチェック者を継承者に戻して、タスクの状態を系統状態
	 * （DELEGATE_NODELEGATE）に戻します。
	 */
	public void cancelDelegation() {
		// Requires an existing delegation; the delegator regains ownership and the detail is
		// discarded, including any operation the delegatee stored.
		_taskOwner = _delegatingDetail.getDelegator();
		_delegateState = 0;
		_delegatingDetail = null;
	}

	/**
	 * @return userが被継承者であれば、戻り値はtrueであり、それ以外の場合はfalseです。
	 */
	public boolean isDelegatee(UserInfo user) {
		// False whenever no delegation exists, so operate takes the delegation path only while a
		// detail is present.
		if (_delegatingDetail == null || !_delegatingDetail.getDelegatee().equals(user)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 被継承者が書き込むのエラータスクの関連最後の操作(_lastOperation)を委託記録の操作に合わせて、
	 * 同時に継承の状態（DELEGATE_NODELEGATE）をクリアし、エラータスクの状態をTASK_FINISHEDにします。
	 * 
	 * 最后，需要更新一些其他信息：
	 * [1] 同时，删除有关委托的信息（委托详情、委托状态）。
	 * [2] 将错误任务的状态更新为已完成状态。
	 */
	public void acceptDelegateeOperation(Calendar occurTime) {
		// Requires a detail; continuing the trace, A accepting makes op the last operation, clears
		// the delegation and finishes the task at occurTime, while the owner stays A.
		this._lastOperation = _delegatingDetail.getOperation();
		// 同时，删除有关委托的信息（委托记录、委托状态）。
		this._delegatingDetail = null;
		this._delegateState = 0;
		// 将错误任务的状态更新为已完成状态。
		this._taskState = 2;
		this._endTime = occurTime;
	}

	/**
	 * 継承者はこのメソッドを呼び出す時に、継承詳細（delegatingDetail）と継承状態をクリアします。
	 */
	public void rejectDelegation(Calendar actionTime) {
		// When called after finishDelegation, the owner is already the delegator, so the task
		// stays acquired by that user, and the delegatee's operation is dropped with the detail.
		_delegatingDetail = null;
		_delegateState = 0;
	}

	/**
	 * エラータスクを他の人（承認者）に話す、すなわちエラータスクのチェック者を他の人に話す 。
	 * 
	 */
	public void forward(UserInfo forwardee, Calendar forwardTime) {
		// Only the owner and acquired time change; task state, delegation state and detail stay as
		// they are.
		_taskOwner = forwardee;
		_acquiredTime = forwardTime;
	}

	/**
	 * エラータスクを取得、取得者はそのタスクの権威のメンバーだけでなく、その他の人も可能であることを強制します。
	 */
	public void forceAcquire(UserInfo user, Calendar occurTime) {
		// Same effect as acquire; the two differ only in the flags ErrorTaskPermission computes
		// for them.
		acquire(user, occurTime);
	}

	/**
	 * エラータスクを強制的にリリース、どのメンバーでもLOCATEDタスクを強制的にリリースするとが可能
	 */
	public void forceRelease() {
		// Same effect as release, so forcing also discards any delegation in progress.
		release();
	}

	/**
	 * 該当のユーザーがエラータスク依頼の委託者（継承者）であれば、戻り値はtrueであり、それ以外の場合はfalseです。
	 * @param user エラータスク委託の最初作成者
	 */
	public boolean isDelegator(UserInfo user) {
		// False when no delegation exists, so DelegatingDetail.isDelegator is never reached
		// without a detail.
		DelegatingDetail delegatingDetail = getDelegatingDetail();
		if (delegatingDetail != null) {
			return delegatingDetail.isDelegator(user);
		}
		return false;
	}

	/**
	 * ユーザーがそのエラータスクのチェック者であれば、戻り値はtrueであり、それ以外の場合はfalseです。
	 * @param user エラータスクのチェック者
	 */
	public boolean isTaskOwner(UserInfo user) {
		// もしエラータスクのチェック者は現在のユーザーなら、trueに戻る
		return user.equals(getTaskOwner());
	}

	/**
	 * ユーザーがこのエラータスクの承認のユーザーであれば、戻り値はtrueであり、それ以外の場合はfalseです。
	 * @param user エラータスク承認のユーザー
	 * @param rolesOfUser ユーザーのRole属性リスト
	 */
	public boolean isAssignee(UserInfo user, List rolesOfUser) {
		// A user passes either by direct membership in the assignee list or when any of
		// rolesOfUser appears among the assigned groups; a null list skips its check.
		if (getAssignees() != null && getAssignees().contains(user)) {
			return true;
		}
		// 检查下用户所属的Role的特权.
		if (getAssignedGroups() != null && (CollectionUtils.containsAny(getAssignedGroups(), rolesOfUser))) {
			return true;
		}
		return false;
	}


	public Calendar getAcquiredTime() {
		return _acquiredTime;
	}

	public void setAcquiredTime(Calendar acquiredTime) {
		_acquiredTime = acquiredTime;
	}

	public Calendar getActivatedTime() {
		return _activatedTime;
	}

	public void setActivatedTime(Calendar activatedTime) {
		_activatedTime = activatedTime;
	}

	public String getActName() {
		return _actName;
	}

	public void setActName(String actName) {
		_actName = actName;
	}

	public List getAssignedGroups() {
		return _assignedGroups;
	}

	public void setAssignedGroups(List assignedGroups) {
		_assignedGroups = assignedGroups;
	}

	public List getAssignees() {
		return _assignees;
	}

	public void setAssignees(List assignees) {
		_assignees = assignees;
	}

	public Calendar getCreatedTime() {
		return _createdTime;
	}

	public void setCreatedTime(Calendar createdTime) {
		_createdTime = createdTime;
	}

	public UserInfo getDefaultTaskOwner() {
		return _defaultTaskOwner;
	}

	public void setDefaultTaskOwner(UserInfo defaultTaskOwner) {
		_defaultTaskOwner = defaultTaskOwner;
	}

	public byte getDelegateState() {
		return _delegateState;
	}

	public void setDelegateState(byte delegateState) {
		_delegateState = delegateState;
	}

	public boolean isDelegateToAssigneesOnly() {
		return _delegateToAssigneesOnly;
	}

	public void setDelegateToAssigneesOnly(boolean delegateToAssigneesOnly) {
		_delegateToAssigneesOnly = delegateToAssigneesOnly;
	}

	public DelegatingDetail getDelegatingDetail() {
		return _delegatingDetail;
	}

	public void setDelegatingDetail(DelegatingDetail delegatingDetail) {
		this._delegatingDetail = delegatingDetail;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public Calendar getEndTime() {
		return _endTime;
	}

	public void setEndTime(Calendar endTime) {
		_endTime = endTime;
	}

	public Long getFlowId() {
		return _flowId;
	}

	public void setFlowId(Long flowId) {
		_flowId = flowId;
	}

	public String getFlowInstanceName() {
		return _flowInstanceName;
	}

	public void setFlowInstanceName(String flowInstanceName) {
		_flowInstanceName = flowInstanceName;
	}

	public String getFlowName() {
		return _flowName;
	}

	public void setFlowName(String flowName) {
		_flowName = flowName;
	}

	public boolean isForwardToAssigneesOnly() {
		return _forwardToAssigneesOnly;
	}

	public void setForwardToAssigneesOnly(boolean forwardToAssigneesOnly) {
		_forwardToAssigneesOnly = forwardToAssigneesOnly;
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getProjectName() {
		return _projectName;
	}

	public void setProjectName(String projectName) {
		_projectName = projectName;
	}

	public UserInfo getTaskOwner() {
		return _taskOwner;
	}

	public void setTaskOwner(UserInfo taskOwner) {
		_taskOwner = taskOwner;
	}

	public byte getTaskState() {
		return _taskState;
	}

	public void setTaskState(byte taskState) {
		_taskState = taskState;
	}

	public boolean isUseFlowDefineAssignees() {
		return _useFlowDefineAssignees;
	}

	public void setUseFlowDefineAssignees(boolean useFlowDefineAssignees) {
		_useFlowDefineAssignees = useFlowDefineAssignees;
	}

	public Long getActId() {
		return _actId;
	}

	public void setActId(Long actId) {
		_actId = actId;
	}

	public ErrorTaskOperation getLastOperation() {
		return _lastOperation;
	}

	public void setLastOperation(ErrorTaskOperation operation) {
		_lastOperation = operation;
	}
}
