/*
 * Holds one time bucket of activity run statistics: success, failed, timeout and skip counts for a
 * stat time, plus a totalRecord field that starts at 0.
 */
package com.unionpay.dc.uosp.auto.ec.commons.report;

import java.util.Date;

public class ActRunInfoStatReport {
	private Date _statTime;
	private int _successActTotal;
	private int _failedActTotal;
	private int _timeoutActTotal;
	private int _skipActTotal;
	
	private int _totalRecord = 0;
	

	public int getSkipActTotal() {
		return _skipActTotal;
	}
	public void setSkipActTotal(int skipacttotal) {
		_skipActTotal = skipacttotal;
	}
	public int getTimeoutActTotal() {
		return _timeoutActTotal;
	}
	public void setTimeoutActTotal(int timeoutActTotal) {
		_timeoutActTotal = timeoutActTotal;
	}
	public int getFailedActTotal() {
		return _failedActTotal;
	}
	public void setFailedActTotal(int failedActTotal) {
		_failedActTotal = failedActTotal;
	}
	/**
	 * Not stored; the value is the sum of the four counts. For example, 5 success, 1 failed, 2
	 * timeout and 0 skipped give 8. The int sum can overflow on very large counts.
	 */
	public int getStartActTotal() {
		return _successActTotal + _failedActTotal + _timeoutActTotal + _skipActTotal;
	}
	public int getSuccessActTotal() {
		return _successActTotal;
	}
	public void setSuccessActTotal(int successActTotal) {
		_successActTotal = successActTotal;
	}
	public Date getStatTime() {
		return _statTime;
	}
	public void setStatTime(Date statTime) {
		_statTime = statTime;
	}		
	public int getTotalRecord() {
		return _totalRecord;
	}
	public void setTotalRecord(int record) {
		this._totalRecord = record;
	}
}
