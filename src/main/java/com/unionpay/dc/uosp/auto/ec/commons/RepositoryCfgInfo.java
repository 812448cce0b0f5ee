/*
 * Holds the settings for reaching a database over JDBC as public mutable fields: a numeric
 * database type, driver path, connection URL, driver class name, user and password; the empty
 * constructor leaves the strings null and the type 0.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

public class RepositoryCfgInfo
{
  public int _dbType;
  public String _driverPath;
  public String _jdbcUrl;
  public String _driverClass;
  public String _dbUser;
  public String _dbPwd;

  public RepositoryCfgInfo()
  {
  }

  public RepositoryCfgInfo(int dbtype, String driPath, String url, String driClass, String user, String pwd)
  {
    this._dbType = dbtype;
    this._driverPath = driPath;
    this._jdbcUrl = url;
    this._driverClass = driClass;
    this._dbUser = user;
    this._dbPwd = pwd;
  }
}
