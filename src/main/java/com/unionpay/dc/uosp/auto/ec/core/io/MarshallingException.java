/*
 * Signals a failure while turning objects into XML, passing an error code, a message and a cause
 * up to IEAIException; the two code constants are negative.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

public class MarshallingException extends IEAIException {
  public static final int INVALID_OBJECT_TYPE = -9001;
  public static final int INVALID_TYPE_NAME = -9002;

  public MarshallingException(int ErrCode) {
    super(ErrCode);
  }

  public MarshallingException(int ErrCode, String ErrMsg) {
    super(ErrCode, ErrMsg);
  }

  public MarshallingException(int ErrCode, String ErrMsg,
      Throwable Cause) {
    super(ErrCode, ErrMsg, Cause);
  }

  /**
   * Uses -1 as the error code when only a message and a cause are given.
   */
  public MarshallingException(String errMsg, Throwable cause) {
    super(-1, errMsg, cause);
  }

  public MarshallingException(String ErrMsg) {
    super(ErrMsg);
  }

  public MarshallingException(Throwable Cause) {
    super(Cause);
  }
}
