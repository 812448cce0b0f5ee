/*
 * Tracks one client's session with the server: the session id, a UserInfo created with the
 * session, login and last-request times, the client string, and the service address the session is
 * bound to. The user id and full-name accessors delegate to that UserInfo. updateReqTime records
 * activity, and isLocalServSession checks whether the bound service runs on this machine.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.List;

/**
 * 客户端与服务器端连接的会话
 * 
 */
public class ClientSession implements Cloneable,Serializable
{
  private String _sessionId;
  
  private UserInfo _user=new UserInfo();

  /**
   * 最后一次请求的时间
   */
  public long _lastReqTime;

   //保留的服务的副本。
 public List _SNList;
  /**
   * 本Session对应的Service的物理地址以及端口.
   */
  public Address _currServiceSN;

  public String _userLoginName;
  
  private String _client;
  
  /**
   * Set when the object is created; setLoginTime overrides it.
   */
  private long _loginTime = System.currentTimeMillis();
  
  public void setUserId(Long userId)
  {
    _user.setId(userId);
  }
  public void setUserLoginName(String userLoginName)
  {
    this._userLoginName = userLoginName;
  }
  public ClientSession()
  {
    
  }

  public String getSessionId()
  {
    return _sessionId;
  }

  public Long getUserId()
  {
    return _user.getId();
  }
  
  /**
   * 将最后一次请求的时间更新为当前时间
   * @return
   */
  public ClientSession updateReqTime() {
    // Returns this so a caller can record the time and pass the session on in one expression.
    _lastReqTime = System.currentTimeMillis();
    return this;
  }
  
  public long getLastReqTime() { return _lastReqTime; }

  public List getSNList()
  {
    return _SNList;
  }

  /**
   * @return the userLoginName
   */
  public String getUserLoginName()
  {
    return _userLoginName;
  }

  /**
   * 判断该Session对应的服务地址是否为本地地址。
   * @return
   */
  public boolean isLocalServSession()
  {
    // Uses Address.equals, which compares IPs only, so a service on this host counts as local
    // whatever its port. _currServiceSN must be set before this is called.
    return _currServiceSN.equals(Address.getLocalAddress());
  }
  
  /**
   * 获取当前对应服务的地址。
   * @return the _currServiceSN
   */
  public Address getCurrServSN()
  {
    return _currServiceSN;
  }

  public void setCurrServSN(Address servSN)  
  {
    this._currServiceSN = servSN;
  }
  
  public String toString()
  {
    return "the user is: " + _user + "\nthe id is :" + _sessionId;
  }

  public void setSessionId(String sessionId)
  {
    this._sessionId = sessionId;
  }
  
  public String getClient()
  {
    return _client;
  }

  public void setClient(String _client)
  {
    this._client = _client;
  }
  
  public long getLoginTime()
  {
    return _loginTime;
  }

  public void setLoginTime(long loginTime)
  {
    this._loginTime = loginTime;
    // Also moves the last request time to the login time, so the two start out equal.
    _lastReqTime = loginTime;
  }
  public String getUserFullName()
  {
    return _user.getFullName();
  }
  public void setUserFullName(String userFullName)
  {
    _user.setFullName(userFullName);
  }
  public UserInfo getUser()
  {
    return _user;
  }
  public void setUser(UserInfo user)
  {
    this._user = user;
  }

   
}
