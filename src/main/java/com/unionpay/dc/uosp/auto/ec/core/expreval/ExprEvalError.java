/*
 * Unchecked error for invalid expressions; the constructors pass the message and cause to Error.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

public class ExprEvalError extends Error {

  public ExprEvalError(String Msg) {
    super(Msg);
  }

  public ExprEvalError(Throwable Cause) {
    super(Cause);
  }

  public ExprEvalError(String Msg, Throwable Cause) {
    super(Msg, Cause);
  }
}
