package com.unionpay.dc.uosp.auto.ec.commons;

import java.util.Date;

public class AdaptorInfo implements Cloneable {
	
  private long _id;
	
  private String _name;
	
  private String _comment;
	
  private int _majorVersion;
	
  private int _minorVersion = 0;
	
  private boolean _freezed = false;
	
  private UserInfo _uploadUser;
	
  private Date _uploadTime;  
	
  private int _uploadNum;	
	
  private UserInfo _freezeUser;
  
  private String _uuid;
	
  public AdaptorInfo()
  {
    super();
  }
  
  public Object clone() {
    try  {
      // super.clone() already copies every field, including _id, _uploadTime, _freezeUser and
      // _uuid; the copy shares the same UserInfo and Date objects as this one.
      AdaptorInfo obj = (AdaptorInfo)super.clone();
      obj._name = _name;
      obj._comment = _comment;
      obj._freezed = _freezed;
      obj._majorVersion = _majorVersion;
      obj._minorVersion = _minorVersion;
      obj._uploadUser = _uploadUser;
      obj._uploadNum = _uploadNum;
      return obj;    
    }
    catch (CloneNotSupportedException e)  {
      // Not reached while the class implements Cloneable, so this clone never returns null.
      return null;
    }
  }
  
  /**
   * Identity is the id alone: objects with equal ids but different names or versions are equal,
   * and two objects whose id was never set (both 0) are equal too.
   */
  public boolean equals(Object obj){
    if (obj == this) return true;
    if (!(obj instanceof AdaptorInfo))
      return false;
    AdaptorInfo comObj = (AdaptorInfo)obj;
    if(comObj._id == this._id)
      return true;   
    return false;
  }
  public int hashCode() {
    // Folds the 64-bit id into an int the same way Long.hashCode does, consistent with equals;
    // e.g. _id 0x100000002 gives 1 ^ 2 = 3.
    return (int)(_id ^ (_id >>> 32));
  }
  public String toString() {
    // Leaves out id, upload time, upload count, freeze user and uuid; nulls print as "null", and
    // the output ends with ", }".
    StringBuilder buf = new StringBuilder();    
    buf.append("{");
    buf.append(_name);
    buf.append(", ");
    buf.append(_majorVersion);
    buf.append(", ");
    buf.append(_minorVersion);
    buf.append(", ");
    buf.append(_freezed);
    buf.append(", ");
    buf.append(_uploadUser);
    buf.append(", ");
    buf.append(_comment);
    buf.append(", ");
    buf.append("}");     
    return buf.toString();
  }

  /**
   * @return the adpName
   */
  public String getName() {
    return _name;
  }

  /**
   * @param adpName the adpName to set
   */
  public void setName(String adpName) {
    this._name = adpName;
  }

  /**
   * @return the comment
   */
  public String getComment() {
    return _comment;
  }

  /**
   * @param comment the comment to set
   */
  public void setComment(String comment) {
    this._comment = comment;
  }

  /**
   * @return the freezed
   */
  public boolean isFreezed() {
    return _freezed;
  }

  /**
   * @param freezed the freezed to set
   */
  public void setFreezed(boolean freezed) {
    this._freezed = freezed;
  }

  /**
   * @return the majorVersion
   */
  public int getMajorVersion() {
    return _majorVersion;
  }

  /**
   * @param majVer the majorVersion to set
   */
  public void setMajorVersion(int majVer) {
    this._majorVersion = majVer;
  }

  /**
   * @return the minorVersion
   */
  public int getMinorVersion() {
    return _minorVersion;
  }

  /**
   * @param minVer the minorVersion to set
   */
  public void setMinorVersion(int minVer) {
    this._minorVersion = minVer;
  }

  /**
   * @return the uploadUser
   */
  public UserInfo getUploadUser() {
    return _uploadUser;
  }

  /**
   * @param uploadUser the uploadUser to set
   */
  public void setUploadUser(UserInfo uploadUser) {
    this._uploadUser = uploadUser;
  }

  /**
   * @return the id
   */
  public long getId() {
    return _id;
  }

  /**
   * @param id the id to set
   */
  public void setId(long id) {
    this._id = id;
  }

  /**
   * @return the uploadNum
   */
  public int getUploadNum() {
    return _uploadNum;
  }

  /**
   * @param uploadNum the uploadNum to set
   */
  public void setUploadNum(int uploadNum) {
    this._uploadNum = uploadNum;
  }

  /**
   * @return the uploadTime
   */
  public Date getUploadTime() {
    return _uploadTime;
  }

  /**
   * @param uploadTime the uploadTime to set
   */
  public void setUploadTime(Date uploadTime)
  {
    // Stores the caller's Date itself, so later changes to it show through getUploadTime().
    this._uploadTime = uploadTime;
  }

  /**
   * @return the freezeUser
   */
  public UserInfo getFreezeUser() {
    return _freezeUser;
  }

  /**
   * @param freezeUser the freezeUser to set
   */
  public void setFreezeUser(UserInfo freezeUser) {
    this._freezeUser = freezeUser;
  }
  
  public String getUuid()
  {
    return _uuid;
  }

  public void setUuid(String _uuid)
  {
    this._uuid = _uuid;
  }
}
