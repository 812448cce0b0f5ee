/*
 * Holds filter values for a session query, namely client, start and end time, type and user full
 * name, as a serializable bean. No defaults or checks are applied, so type is 0 and the others are
 * null until set.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.Date;

public class SessionQueryCriteria implements Serializable {
	private String _client;
	private Date _startTime;
	private Date _endTime;
	private int _type;
	private String _userFullName;

	public String getClient() {
		return this._client;
	}

	public void setClient(String client) {
		this._client = client;
	}

	public Date getEndTime() {
		return this._endTime;
	}

	public void setEndTime(Date endTime) {
		this._endTime = endTime;
	}

	public Date getStartTime() {
		return this._startTime;
	}

	public void setStartTime(Date startTime) {
		this._startTime = startTime;
	}

	public int getType() {
		return this._type;
	}

	public void setType(int type) {
		this._type = type;
	}

	public String getUserFullName() {
		return this._userFullName;
	}

	public void setUserFullName(String userFullName) {
		this._userFullName = userFullName;
	}
}
