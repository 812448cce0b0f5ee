/*
 * Extends the base user value with login name, password, contact fields, locale, calendar id and
 * password-change time, and answers password and built-in account checks. It keeps its own id,
 * full name and locked flag behind overridden accessors, separate from the base class fields, so
 * code should go through the getters and setters. Equality and hashing use six profile fields, not
 * the id.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 用户信息对象类 负责携带用户信息传递给各个组件
 */
public class UserBasicInfo extends UserInfo {
	private long _lastUpdatePasswordTime; // 用户密码最新修改时间

	private String _loginName;
	private String _password;
	private String _department;
	private String _email;
	private String _telephone;

	/**
	 * Fills id, full name and login name from the session; password and contact fields stay null.
	 */
	public UserBasicInfo(ClientSession session) {
		_id = session.getUserId();
		_fullName = session.getUserFullName();
		_loginName = session.getUserLoginName();
	}

	/**
	 * A null stored password matches only a null argument; otherwise plain string equality
	 * decides.
	 */
	public boolean isPasswordValidate(String password) {
		if (_password == null) {
			if (password == null) {
				return true;
			}

			return false;
		}

		return _password.equals(password);
	}

	public UserBasicInfo (String loginName, String fullName, String password, String department,
			String email, String telephone,
			String locale) {
		this._loginName = loginName;
		this.setFullName(fullName);
		this._password = password;
		this._department = department;
		this._email = email;
		this._telephone = telephone;
		this._locale = locale;
	}

	/**
	 * The value passed as id becomes the login name; the numeric id stays null.
	 */
	public UserBasicInfo(String id, String password, String fullName) {
		this(id, fullName, password, null, null, null, null);
	}

	public UserBasicInfo(Long id, String fullName) {
		this._id = id;
		this._fullName = fullName;
	}

	public UserBasicInfo() {

	}

	/**
	 * 判断是否是系统的默认用户
	 * 
	 * @return
	 */
	public boolean isSA() {
		// The SA, UA and MU checks need a non-null login name or a NullPointerException is thrown;
		// isNormalUser does not.
		return this._loginName.equals(SA);
	}

	public boolean isUA() {
		return this._loginName.equals(UA);
	}

	/**
	 * 判断是否为消息用户
	 * @return
	 */
	public boolean isMsgUser() {
		// MU is not final, so this check uses whatever value it holds at call time.
		return this._loginName.equals(MU);
	}
	
	public String getDepartment() {
		return _department;
	}

	public String getEmail() {
		return _email;
	}

	public String getPassword() {
		return _password;
	}

	public String getTelephone() {
		return _telephone;
	}

	public void setTelephone(String telephone) {
		this._telephone = telephone;
	}

	public void setPassword(String password) {
		this._password = password;
	}

	public void setLoginName(String loginName) {
		this._loginName = loginName;
	}

	public void setEmail(String email) {
		this._email = email;
	}

	public void setDepartment(String department) {
		this._department = department;
	}

	public String getLoginName() {
		return _loginName;
	}

	public long getCalendarId() {
		return _calendarId;
	}

	public void setCalendarId(long calId) {
		this._calendarId = calId;
	}

	public String getLocale() {
		return _locale;
	}

	public void setLocale(String locale) {
		this._locale = locale;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof UserBasicInfo)) {
			return false;
		}
		UserBasicInfo that = (UserBasicInfo) obj;
		// Id, password, locked flag and password-change time take no part, so two records with the
		// same profile fields are equal; hashCode uses the same six fields to stay consistent with
		// this.
		return new EqualsBuilder().append(this.getLoginName(),
				that.getLoginName()).append(this.getFullName(),
				that.getFullName()).append(this.getDepartment(),
				that.getDepartment()).append(this.getEmail(), that.getEmail())
				.append(this.getLocale(), that.getLocale()).append(
						this.getTelephone(), that.getTelephone()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder(7, 11).append(this.getLoginName()).append(
				this.getFullName()).append(this.getDepartment()).append(
				this.getEmail()).append(this.getLocale()).append(
				this.getTelephone()).toHashCode();

	}

	/**
	 * Login name and password are left out of the text.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("the id is: ");
		sb.append(this.getId());
		sb.append("\n");
		sb.append(" the fullname is: ");
		sb.append(this.getFullName());
		sb.append("\n");
		sb.append(" the email is: ");
		sb.append(this._email);
		sb.append("\n");
		sb.append(" the department is: ");
		sb.append(this._department);
		sb.append("\n");
		sb.append(" the telephone is: ");
		sb.append(this._telephone);
		sb.append("\n");
		sb.append(" the locale is:");
		sb.append(this._locale);

		return new String(sb);
	}

	public Object clone() {
		UserBasicInfo info = (UserBasicInfo) super.clone();
		// Null department, email, password, telephone and locale become empty strings in the copy;
		// login name is copied unchanged, and id, full name and lock state go through the
		// overridden setters.
		info._department = _department == null ? "" : _department;
		info._email = _email == null ? "" : _email;
		info._password = _password == null ? "" : _password;
		info._telephone = _telephone == null ? "" : _telephone;
		info.setId(getId());
		info._loginName = _loginName;
		info.setFullName(getFullName());
		info._locale = _locale == null ? "" : new String(_locale);
		info.setLocked(isLocked());
		info._lastUpdatePasswordTime=_lastUpdatePasswordTime;
		return info;
	}

	
	/**
	 * 判断密码是否过期
	 * @param expirePeriod 密码的有效期
	 * @return
	 */
	public boolean isPasswordOvertime(long expirePeriod) {
		// Times are in milliseconds: last change 1000, period 500 and current time 2000 give 1500
		// < 2000, so the password is overdue; exactly at the deadline it is not.
		if (_lastUpdatePasswordTime + expirePeriod < System.currentTimeMillis()) {
			return true;
		}
		return false;
	}

	/**
	 * Stays -1 until setCalendarId is called.
	 */
	private long _calendarId = -1l;
	private String _locale;

	public static final String UA = "ua";

	public static final String SA = "sa";

	/**
	 * 这儿是消息用户的
	 */
	public static String MU = "msguser";

	private Long _id;

	private String _fullName;

   
    
    public long getLastUpdatePasswordTime() {
		return _lastUpdatePasswordTime;
	}

	public void setLastUpdatePasswordTime(long lastUpdatePasswordTime) {
		this._lastUpdatePasswordTime = lastUpdatePasswordTime;
	}
	
	public boolean shouldUpdatePassword(String oldPassword){
		// A blank stored password never asks for an update; otherwise any difference from
		// oldPassword does, so stored "a" with old "b" gives true.
		if (StringUtils.isBlank(_password)) {
			return false;
		}
		return !_password.equals(oldPassword);
	}

	public boolean isNormalUser(){
		// Constant-first comparisons mean a null login name counts as a normal user.
		if(UA.equals(_loginName)){
			//ua
			return false;
		}else if(SA.equals(_loginName)){
			//sa
			return false;
		}else if(MU.equals(_loginName)){
			//msgUser
			return false;
		}
		return true;
	}

	public String getFullName() {
		return _fullName;
	}

	public void setFullName(String fullName) {
		this._fullName = fullName;
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}

	private boolean _locked;

	public boolean isLocked() {
		return _locked;
	}

	public void setLocked(boolean locked) {
		this._locked = locked;
	}
}
