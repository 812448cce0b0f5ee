/*
 * Serializable session record holding client, id, activity time, session id, type and the user
 * involved; it only stores values set by callers.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;

public class SessionLog implements Serializable {
	private String _client;
	/**
	 * Id is boxed, so it stays null until set.
	 */
	private Long _id;
	private long _actTime;
	private String _sessionId;
	private int _type;

	private UserInfo _user;

	public long getActTime() {
		return this._actTime;
	}

	public void setActTime(long actTime) {
		this._actTime = actTime;
	}

	public String getClient() {
		return this._client;
	}

	public void setClient(String client) {
		this._client = client;
	}

	public Long getId() {
		return this._id;
	}

	public void setId(Long id) {
		this._id = id;

	}

	public String getSessionId() {
		return this._sessionId;
	}

	public void setSessionId(String sessionId) {
		this._sessionId = sessionId;
	}

	public int getType() {
		return this._type;
	}

	public void setType(int type) {
		this._type = type;
	}

	public UserInfo getUser() {
		return this._user;
	}

	public void setUser(UserInfo user) {
		this._user = user;
	}

	/**
	 * Returns null when no user is attached instead of throwing.
	 */
	public String getUserFullName() {
		return this._user != null ? this._user.getFullName() : null;
	}

}
