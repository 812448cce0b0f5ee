/*
 * Records an error position and appends it to Object's default toString, which gives the class
 * name and hash code, after the text Err Position:.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

public class TinyError {
  private String _errPos = "";

  public TinyError(String ErrPos) {
    _errPos = ErrPos;
  }  

  public String getErrPos() {
    return _errPos;
  }

  public String toString() {
    return super.toString() + " Err Position:" + getErrPos();
  }
}
