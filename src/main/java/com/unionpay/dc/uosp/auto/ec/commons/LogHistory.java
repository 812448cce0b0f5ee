/*
 * Plain record of one history entry: a name, a major and minor version, a user id, an action and a
 * timestamp. The fields are public and are also reached through setters and getters. getVer and
 * toString render them as text.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.sql.Timestamp;

public class LogHistory
{
  public LogHistory()
  {
  }

  public void setPrjAdpName(String PrjAdpName)
  {
    _name = PrjAdpName;
  }

  public void setMajVer(int MajVer)
  {
    _majver = MajVer;
  }

  public void setMinVer(int MinVer)
  {
    _minver = MinVer;
  }

  public void setUserID(String UserID)
  {
    _userid = UserID;
  }

  public void setAction(String Action)
  {
    _action = Action;
  }
  
  public void setTime(Timestamp Time)
  {
    _time = Time;
  }

  public String getPrjAdpName()
  {
    return _name;
  }

  public String getVer()
  {
    // Joins the two numbers with a dot, so major 2 and minor 10 give "2.10".
    return String.valueOf(_majver) +
      "." +
      String.valueOf(_minver);
  }

  public int getMajVer()
  {
    return _majver;
  }

  public int getMinVer()
  {
    return _minver;
  }

  public String getUserID()
  {
    return _userid;
  }

  public String getAction()
  {
    return _action;
  }

  public Timestamp getTime()
  {
    return _time;
  }
  
  public String toString() {
    StringBuilder buf = new StringBuilder();
    
    // Lists the fields inside braces in this order, so a record prints as {name, 2, 10, user,
    // action, time}; any field that is null prints as null.
    buf.append("{");
    buf.append(_name);
    buf.append(", ");
    buf.append(_majver);
    buf.append(", ");
    buf.append(_minver);
    buf.append(", ");
    buf.append(_userid);
    buf.append(", ");
    buf.append(_action);
    buf.append(", ");
    buf.append(_time);
    buf.append("}");
    
    return buf.toString();
  }
  
  public String _name;
  public int _majver;
  public int _minver;
  public String _userid;
  public String _action;
  public Timestamp _time;
}
