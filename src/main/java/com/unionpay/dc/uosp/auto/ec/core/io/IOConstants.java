/*
 * Holds the lower-case key value; the private constructor prevents instances.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

public class IOConstants {
  public static final String VALUE = "value";

  private IOConstants() {
  }
}
