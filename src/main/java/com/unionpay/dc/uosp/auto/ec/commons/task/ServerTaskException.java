/*
 * Checked exception carrying an integer error code, also placed in its message, e.g. code 7 gives
 * "err code:7".
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

public class ServerTaskException extends Exception {
	int _errCode;

	public ServerTaskException(int errCode) {
		super("err code:" + errCode);
		_errCode = errCode;
	}

	public int getErrcode() {
		return _errCode;
	}
}
