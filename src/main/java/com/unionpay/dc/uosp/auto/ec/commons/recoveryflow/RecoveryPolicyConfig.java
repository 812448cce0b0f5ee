/*
 * Pairs a serial number with a recovery policy code; both are primitives that read 0 until set.
 */
package com.unionpay.dc.uosp.auto.ec.commons.recoveryflow;

public class RecoveryPolicyConfig {
	private long serialNo;
	private int recoverPolicy;
	public int getRecoverPolicy() {
		return recoverPolicy;
	}
	public void setRecoverPolicy(int recoverPolicy) {
		this.recoverPolicy = recoverPolicy;
	}
	public long getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}
	
}
