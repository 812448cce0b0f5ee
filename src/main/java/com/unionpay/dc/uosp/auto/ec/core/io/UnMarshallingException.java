/*
 * Signals a failure while reading elements back from XML, with a code, a message and an
 * UnMarshallingErrorDetail that names where the failure occurred; the detail starts as an empty
 * record.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

public class UnMarshallingException extends IEAIException {
  public UnMarshallingException(int errCode) {
    super(errCode);
  }

  public UnMarshallingException(int errCode, String errMsg) {
    super(errCode, errMsg);
  }

  public UnMarshallingException(int errCode, String errMsg, Throwable cause) {
    super(errCode, errMsg, cause);
  }

  public UnMarshallingException(String errMsg) {
    super(errMsg);
  }

  public UnMarshallingException(Throwable cause) {
    super(cause);
  }

  /**
   * The delegated constructor runs the field initializer first, so the detail passed in replaces
   * the empty default, even when it is null.
   */
  public UnMarshallingException(int errorCode, UnMarshallingErrorDetail errorDetail, String errorMessage){    
    this(errorCode,errorMessage);
    this.detail = errorDetail;
  }

  private UnMarshallingErrorDetail detail = new UnMarshallingErrorDetail();

  /**
   * INVALID_ELEMENT_TYPE shares -9002 with MarshallingException.INVALID_TYPE_NAME, while this
   * class gives its own type-name code -9006.
   */
  public final static int INVALID_ELEMENT_TYPE = -9002;
  public final static int INVALID_ELEMENT_ID = -9003;
  public final static int INVALID_ELEMENT_NAME = -9004;
  public final static int INVALID_ELEMENT_NAMESPACE = -9005;
  public final static int INVALID_TYPE_NAME = -9006;

  public UnMarshallingErrorDetail getDetail() {
    return detail;
  }

  public void setDetail(UnMarshallingErrorDetail detail) {
    this.detail = detail;
  }
}
