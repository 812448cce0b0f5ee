/*
 * A user notice that also carries a begin and an end time, both ShortTime values set
 * independently.
 */
package com.unionpay.dc.uosp.auto.ec.commons.notice;

public class TimeNotice extends UserNotice {
	private ShortTime _begin;
	private ShortTime _end;
	public ShortTime getBegin() {
		return _begin;
	}
	public void setBegin(ShortTime _begin) {
		this._begin = _begin;
	}
	public ShortTime getEnd() {
		return _end;
	}
	public void setEnd(ShortTime _end) {
		this._end = _end;
	}
}
