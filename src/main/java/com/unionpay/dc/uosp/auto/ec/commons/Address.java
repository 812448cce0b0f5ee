/*
 * Holds a service endpoint as a textual IP plus a port. The constructors resolve a host name or
 * take an InetAddress and keep only the resolved address string. getLocalAddress lazily caches
 * this machine's address with port 0. equals and hashCode use the IP alone, so two endpoints on
 * one host with different ports count as the same.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/***
 * 服务的地址
 */
public class Address implements Serializable {

  public Address()  {
    
  }

  public Address(String ip, int port) throws UnknownHostException {  
    InetAddress addr = null;
    try
    {
      // "localhost" is resolved with getLocalHost, which gives the machine's own host address. Any
      // other text goes through getByName, which accepts either a host name or a literal IP.
      if(ip.equals("localhost")) {
        addr = InetAddress.getLocalHost();
      }
      else  {
        addr = InetAddress.getByName(ip);
      }
    }
    catch (UnknownHostException e)
    {
      // Logs and rethrows, so a caller never gets an Address whose ip was not resolved.
      _log.error("the host ip is invalid");
      throw e;
    }    
    _ip = addr.getHostAddress();  
    _port = port;
  }
  
  public Address(InetAddress addr, int port){
    _ip = addr.getHostAddress();
    _port = port;
  }

  /**
   * 深度Copy
   * @param addr
   */
  public Address(Address addr)
  {
    _ip = addr.getIp();
    _port = addr.getPort();
  }  
  
  /***
   * 返回本地的地址
   * @return
   */
  public static Address getLocalAddress() {  
    // If the lookup throws, the exception is dropped and LOCAL_HOST stays null, so this call
    // returns null and the next call tries again.
    if(LOCAL_HOST == null)  {
      try {   
        LOCAL_HOST = new Address(InetAddress.getLocalHost().getHostAddress(), 0);       
      }
      catch (Exception e) {        
      }  
    }
    
    return LOCAL_HOST;   
  }
  
  /***
   * 给定的地址是否是本地的地址。
   * @return
   */
  public boolean isLocalAddress() {
    try  {
      // Any exception during resolution, including a null or unknown ip, is reported as not local.
      return (InetAddress.getByName(_ip).equals(InetAddress.getLocalHost()));
    }
    catch(Exception e2)  {
      return false;
    }
  }
  
  public String getIp() {
    return _ip;
  }
  
  public int getPort() {
    return _port;
  }

  public String toString()  {

    StringBuilder buf = new StringBuilder();
    buf.append("[ip=");
    buf.append(_ip);
    buf.append(",port=");
    buf.append(_port);
    buf.append("]");
    return buf.toString();
  }
  
  // 只比较IP，不比较端口
  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    if (!(obj instanceof Address)) {
      return false;
    }
    Address cmp = (Address) obj;
    return cmp._ip.equals(_ip);
  }
  
  @Override
  public int hashCode()
  {
    return _ip.hashCode();
  }
  
  public void setIp(String ip)
  {
    this._ip = ip;
  }

  public void setPort(int port)
  {
    this._port = port;
  }  
  
  private static final Logger _log = Logger
      .getLogger(Address.class); 
  private String _ip;
  private int _port;
  
  private static transient Address LOCAL_HOST;
  
}
