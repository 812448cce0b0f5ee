/*
 * Serializable, cloneable user identity holding an id, full name and locked flag, plus a helper
 * that pulls ids out of a list of users. Equality and hashing rest on the id alone, so two users
 * with equal ids, or both with null ids, are equal.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

/**
 * User information class.
 */
public class UserInfo implements Cloneable, Serializable {
	/**
	 * Returns null for a null list; otherwise keeps list order and skips null users and users
	 * without an id, so the result can be shorter than the input. Each element must be a UserInfo
	 * or the cast fails.
	 */
	public static List getUserIds(List users) {
		if (users == null) {
			return null;
		}

		List result = new ArrayList(users.size());
		Iterator iter = users.iterator();
		while (iter.hasNext()) {
			UserInfo user = (UserInfo) iter.next();
			if (user == null || user.getId() == null) {
				continue;
			}

			result.add(user.getId());
		}

		return result;
	}

	public UserInfo(ClientSession session) {
		this._id = session.getUserId();
		this._fullName = session.getUserFullName();
	}

	public UserInfo(Long id, String fullName) {
		this._id = id;
		this._fullName = fullName;
	}

	public UserInfo() {
	}

	public String getFullName() {
		return _fullName;
	}

	public void setFullName(String userName) {
		this._fullName = userName;
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof UserInfo)) {
			return false;
		}
		UserInfo that = (UserInfo) obj;

		return new EqualsBuilder().append(this.getId(), that.getId())
				.isEquals();

	}

	public int hashCode() {
		return new HashCodeBuilder(7, 11).append(this.getId()).toHashCode();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("the id is: ");
		sb.append(this._id);
		sb.append("\n");
		sb.append(" the fullname is: ");
		sb.append(this._fullName);

		return new String(sb);
	}

	public Object clone() {
		try {
			UserInfo info = (UserInfo) super.clone();
			info._id = _id;
			// A null full name becomes an empty string in the copy.
			info._fullName = _fullName == null ? "" : new String(_fullName);
			return info;
		} catch (CloneNotSupportedException e) {
			_log.warn("then UserInfo class can't surported clone!");
		}

		return null;
	}

	private Long _id;

	private String _fullName;

	private static final Logger _log = Logger.getLogger(UserInfo.class);

	private boolean _locked = false;

	public boolean isLocked() {
		return _locked;
	}

	public void setLocked(boolean locked) {
		this._locked = locked;
	}
}
