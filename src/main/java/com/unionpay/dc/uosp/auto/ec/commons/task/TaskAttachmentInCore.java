/*
 * Holds one task attachment: a name, optional byte content, its size, when and by whom it was last
 * updated, and an id that, once set, cannot be replaced by a different one. The constructors that
 * take content derive the size from the array length. Equality, hashing and cloning work on the
 * metadata fields.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TaskAttachmentInCore implements Cloneable,Serializable{
	/**
	 * serial version id
	 */
	static final long serialVersionUID = -7318584466937425055L;

	private Long _id;
	private String _name;
	private Date _updateTime;
	private UserInfo _updateUser;
	private byte [] _content;
	/**
	 * Byte count. The content constructors set it from content.length, but setContent and setSize
	 * change content and size independently of each other.
	 */
	private long _size;
	public TaskAttachmentInCore()
	{
		
	}
	public void setId(Long id) {
		// Replacing one non-null id with another throws. Setting null is allowed, so an id can be
		// cleared and then set again.
		if ( _id != null && id != null ) 
			throw new UnsupportedOperationException("attachment's id can not be change");
		_id = id;
	}
	public TaskAttachmentInCore(String name, byte [] content)
	{
		_name = name;
		_content = content;
		// content must be non-null, because reading its length throws NullPointerException
		// otherwise.
		_size = content.length;
	}
	public TaskAttachmentInCore(String name, Date updateTime,UserInfo user,long size)
	{
		_name = name;
		_updateTime = updateTime;
		_updateUser = user;
		_size = size;
	}
	public TaskAttachmentInCore(String name, byte [] content, Date updateTime, UserInfo user)
	{
		_name = name;
		_content = content;
		_size = content.length;
		_updateTime = updateTime;
		_updateUser = user;
	}
	public Long getId() {
		return _id;
	}
	public String getName() {
		return _name;
	}
	public void setName(String name) {
		_name = name;
	}
	
	public byte [] getContent() {
		return _content;
	}
	/**
	 * 设置该附件对象附属的二进制附件
	 * @param content
	 */
	public void setContent(byte [] content) {
		_content = content;
	}
	public Date getUpdateTime() {
		return _updateTime;
	}
	public void setUpdateTime(Date date) {
		_updateTime = date;
	}
	public UserInfo getUpdateUser() {
		return _updateUser;
	}
	public void setUpdateUser(UserInfo user) {
		_updateUser = user;
	}
	public long getSize() {
		return _size;
	}
	public void setSize(long size) {
		_size = size;
	}
	public String toString() {
		return new StringBuilder().append( "id:").append(_id)
				.append("\n name: ").append(_name)
				.append("\nupdate time: ").append(_updateTime)
				.append("\n content : " ).append(_content)
				.append("\nudpate user : ").append(_updateUser == null ? null : _updateUser.getFullName()).toString();
	}
	public Object clone()
	{
		TaskAttachmentInCore attach = null ;
		try {
			 attach = (TaskAttachmentInCore) super.clone();
		} catch (CloneNotSupportedException cns)
		{
			//not happen
		}
		// super.clone copies fields shallowly, so the clone would share the mutable Date. Copying
		// it keeps the two update times independent. The content array and the user stay shared.
		attach._updateTime = this._updateTime == null ? null : (Date) this._updateTime.clone();
		return attach;
	}
	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof TaskAttachmentInCore) ) 
			return false;
		TaskAttachmentInCore that = (TaskAttachmentInCore) obj;
		// Content bytes are not compared: two attachments with the same id, name, size, time and
		// user are equal even if their bytes differ.
		return new EqualsBuilder()
					.append(this.getId(), that.getId())
					.append(this.getName(), that.getName())
					.append(this.getSize(), that.getSize())
					.append(this.getUpdateTime(), that.getUpdateTime())
					.append(this.getUpdateUser(), that.getUpdateUser())
				.isEquals();
	}

	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal objects get equal hash codes.
		return new HashCodeBuilder().append(getId()).append(getName()).append(getSize())
				.append(getUpdateTime()).append(getUpdateUser()).toHashCode();
	}
	
	
}
