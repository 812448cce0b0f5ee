/*
 * Records one recovery point of a flow: its flow, scope and activity, the defined and applied
 * recovery policy, where in execution the point was taken, and remote activity and tr states with
 * a result. It is a plain holder; only toString builds anything.
 */
package com.unionpay.dc.uosp.auto.ec.commons.recoveryflow;

public class RecoveryPoint {
	/**
	 * Ids start at -1 until a setter assigns them.
	 */
	private long _serialNo = -1; 				//序列号

	private long _flowId = -1;
	private long _scopeId = -1;
	private int  _actId = -1;
	private String _actName = null;
	private int  _recoveryPolicyDef = -1;
	/**
	 * The applied policy starts at 16, while the defined policy starts at -1. Each is set
	 * separately, and nothing links them.
	 */
	private int  _recoveryPolicy = 16;
	private String _actDesc = null;
	private String _recoveryDesc = null;
	
	// recoveryPointType = -1: ActRunInfo not in unknown-state
	// recoveryPointType = 0:  DataSetEvent persisted, ready for event driven
	// recoveryPointType = 1 or 2: DataSetEvent persisted, ready for event driven tr struct act send
	// recoveryPointType = 4:  in startFlow,not finish sending startActMng,recover by policy
	// recoveryPointType = 5:  in startFlow,finish sending startActMng
	// recoveryPointType = 6:  in startAct,not finish sending startActMng
	// recoveryPointType = 7:  in finishAct,not finish sending updateStops
	private int  _recoveryPointType = -1;			//恢复点操作执行点
	private boolean _isTrStruct = false;
	
	// 0:初始化
	// 1:事件插入完成(该状态不使用)
	// 2:事件已经发送to mng
	// 3:已经接收到返回成功
	// 4:已经接收到返回失败 
	private int remoteActState = 2;
	
	private boolean _trStructOutputSaved = false;
	
	// ready
	private int _trState = 2;
	
	/**
	 * The result code and error message stay 0 and null until a caller sets them.
	 */
	private int _recoverResult = 0;
	private String _errMsg = null;

	public boolean isTrStructOutputSaved() {
		return _trStructOutputSaved;
	}
	public void setTrStructOutputSaved(boolean structOutputSaved) {
		_trStructOutputSaved = structOutputSaved;
	}
	public int getTrState() {
		return _trState;
	}
	public void setTrState(int state) {
		_trState = state;
	}
	public long getSerialNo() {
		return _serialNo;
	}
	public void setSerialNo(long no) {
		_serialNo = no;
	}
	public String getActDesc() {
		return _actDesc;
	}
	public void setActDesc(String desc) {
		_actDesc = desc;
	}
	public int getActId() {
		return _actId;
	}
	public void setActId(int id) {
		_actId = id;
	}
	public String getActName() {
		return _actName;
	}
	public void setActName(String name) {
		_actName = name;
	}
	public long getFlowId() {
		return _flowId;
	}
	public void setFlowId(long id) {
		_flowId = id;
	}
	public String getRecoveryDesc() {
		return _recoveryDesc;
	}
	public void setRecoveryDesc(String desc) {
		_recoveryDesc = desc;
	}
	public int getRecoveryPolicyDef() {
		return _recoveryPolicyDef;
	}
	public void setRecoveryPolicyDef(int policy) {
		_recoveryPolicyDef = policy;
	}
	public long getScopeId() {
		return _scopeId;
	}
	public void setScopeId(long id) {
		_scopeId = id;
	}
	public int getRecoveryPointType() {
		return _recoveryPointType;
	}
	/**
	 * Accepts any int. The meanings listed above cover -1, 0, 1, 2 and 4 to 7.
	 */
	public void setRecoveryPointType(int type) {
		_recoveryPointType = type;
	}
	public boolean isTrStruct() {
		return _isTrStruct;
	}
	public void setTrStruct(boolean trStruct) {
		_isTrStruct = trStruct;
	}
	public int getRecoveryPolicy() {
		return _recoveryPolicy;
	}
	public void setRecoveryPolicy(int policy) {
		_recoveryPolicy = policy;
	}
	public int getRecoverResult() {
		return _recoverResult;
	}
	public void setRecoverResult(int result) {
		_recoverResult = result;
	}
	public String getErrMsg() {
		return _errMsg;
	}
	public void setErrMsg(String msg) {
		_errMsg = msg;
	}
	
	
	/**
	 * Under the state list above, the default of 2 means the event was already sent. The setter
	 * takes any int and does not check the range 0 to 4.
	 */
	public int getRemoteActState() {
		return remoteActState;
	}
	
	public void setRemoteActState(int remoteActState) {
		this.remoteActState = remoteActState;
	}
	
	@Override
	public String toString() {
		// Only the identifying fields are printed; policy, point type, states and error text are
		// left out. For example, serial 5, flow 10, act 3, a null name and scope 2 give five
		// lines, one of them "act name:null".
		StringBuffer ret = new StringBuffer();
		ret.append("Recover point id:")
			.append(_serialNo)
			.append("\n   flow id:")
			.append(_flowId)
			.append("\n   act id:")
			.append(_actId)
			.append("\n   act name:")
			.append(_actName)
			.append("\n   scope id:")
			.append(_scopeId);
		return ret.toString();
	}
}
