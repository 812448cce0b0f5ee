/*
 * Serializable bundle of database connection settings: a numeric database type, JDBC URL, driver
 * class name, user and password. The fields are public and also have getters and setters, so
 * callers may set values either way. The no-argument constructor leaves every field at its
 * default, ready for the setters.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;

public class JDBCConfig implements Serializable
{
  public JDBCConfig()
  {
  }
  
  public JDBCConfig(int dbtype,String url,String driClass,String user,String pwd,int lobSupport)
  {
    this.dbType=dbtype;
    this.jdbcUrl=url;
    this.driverClass=driClass;
    this.dbUser=user;
    this.dbPwd=pwd;
  }
  
  public int dbType;
  public String jdbcUrl;
  public String driverClass;
  public String dbUser;
  public String dbPwd;
  
  public String getDbPwd()
  {
    return dbPwd;
  }

  public void setDbPwd(String dbPwd)
  {
    this.dbPwd = dbPwd;
  }

  public void setDbType(int dbType)
  {
    this.dbType = dbType;
  }

  public int getDbType()
  {
    return dbType;
  }

  public String getDbUser()
  {
    return dbUser;
  }

  public void setDbUser(String dbUser)
  {
    this.dbUser = dbUser;
  }

  public void setDriverClass(String driverClass)
  {
    this.driverClass = driverClass;
  }

  public void setJdbcUrl(String jdbcUrl)
  {
    this.jdbcUrl = jdbcUrl;
  }

  public String getDriverClass()
  {
    return driverClass;
  }

  public String getJdbcUrl()
  {
    return jdbcUrl;
  }
  
}
