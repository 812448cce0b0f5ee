/*
 * Carries the metadata of one uploaded project version: id, name, major and minor version, freeze
 * flag and user, upload count, time and user, uuid and comment. The accessors read and write
 * fields directly. clone produces a copy in which a null name or comment becomes an empty string.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.util.Date;

public class ProjectInfo implements Cloneable {

	private long _id;
	private int _majorVersion;
	private int _minorVersion;
	private boolean _freezed;
	private int _uploadNum;
	private String _uuid;
	private String _comment;
	private String _name;
	private Date _uploadTime;

	private UserInfo _freezeUser;
	private UserInfo _uploadUser;

	public Date getUploadTime() {
		return _uploadTime;
	}

	/**
	 * Prints the name, versions, freeze flag, upload user, comment, upload count and uuid inside
	 * braces; the id, upload time and freeze user are left out.
	 */
	public String toString(){
		return new StringBuilder("{")
			.append( _name).append( ", ")
			.append( _majorVersion).append( ", ")
			.append( _minorVersion).append( ", ")
			.append( _freezed).append( ", ")
			.append( _uploadUser).append( ", ")
			.append( _comment).append( ", ")
			.append( _uploadNum).append( ", ")
			.append( _uuid).append( ", ")
			.append( "}")
			.toString();
	}
	
	/**
	 * super.clone already copies every field, so the user objects and upload time are shared with
	 * the original rather than copied. The assignments that follow only matter for turning a null
	 * comment or name into an empty string.
	 */
	public Object clone() {
		try {
			ProjectInfo inf = (ProjectInfo) super.clone();
			inf._comment = _comment == null ? "" : _comment;
			inf._freezed = _freezed;
			inf._majorVersion = _majorVersion;
			inf._minorVersion = _minorVersion;
			inf._name = _name == null ? "" : _name;
			inf._uploadNum = _uploadNum;
			inf._uuid = _uuid;

			return inf;
		} catch (CloneNotSupportedException e) {
			// Reached only if cloning is refused, which the Cloneable declaration on this class
			// prevents.
			return null;
		}
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String comment) {
		_comment = comment;
	}

	public UserInfo getFreezeUser() {
		return _freezeUser;
	}

	public void setFreezeUser(UserInfo freezeUser) {
		_freezeUser = freezeUser;
	}

	public void setId(long id) {
		_id = id;
	}

	public void setFreezed(boolean freezed) {
		_freezed = freezed;
	}

	public void setUploadNum(int uploadNum) {
		_uploadNum = uploadNum;
	}

	public void setUploadTime(Date uploadTime) {
		_uploadTime = uploadTime;
	}

	public void setUploadUser(UserInfo uploadUser) {
		_uploadUser = uploadUser;
	}

	public UserInfo getUploadUser() {
		return this._uploadUser;
	}

	public int getUploadNum() {
		return this._uploadNum;
	}

	public boolean isFreezed() {
		return this._freezed;
	}

	public long getId() {
		return this._id;
	}

	public String getName() {
		return this._name;
	}

	public void setName(String prjName) {
		this._name = prjName;
	}

	public int getMajorVersion() {
		return this._majorVersion;
	}

	public void setMajorVersion(int majVer) {
		this._majorVersion = majVer;
	}

	public int getMinorVersion() {
		return this._minorVersion;
	}

	public void setMinorVersion(int minVer) {
		this._minorVersion = minVer;
	}

	public String getUuid() {
		return this._uuid;
	}

	public void setUuid(String _uuid) {
		this._uuid = _uuid;
	}

}
