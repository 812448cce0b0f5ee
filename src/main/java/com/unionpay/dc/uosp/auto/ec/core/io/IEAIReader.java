/*
 * Hands out one shared reader, created on the first call to the synchronized getInstance; read
 * returns null whatever path, class and file name it gets.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

public class IEAIReader {
  private static IEAIReader INSTANCE = null;

  private IEAIReader() {
  }

  public static synchronized IEAIReader getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new IEAIReader();
    }

    return INSTANCE; 
  }

  public Object read(String ThePath, Class TheObjClass,
      String TheFileName) throws IEAIException {
    return null;
  }

}
