/*
 * Hands out one shared writer, created on the first call to the synchronized getInstance; write
 * has an empty body and does nothing with its arguments.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

public class IEAIWriter {
  private static IEAIWriter INSTANCE =  null;

  private IEAIWriter() {
  }

  public static synchronized IEAIWriter getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new IEAIWriter();
    }
    return INSTANCE;
  }

  public void write(String ThePath, Object TheObject, String FileName)
      throws IEAIException {
  }

}
