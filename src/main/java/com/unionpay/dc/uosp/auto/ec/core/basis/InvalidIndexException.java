package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * Thrown when an invalid index is used.
 *
 */
public class InvalidIndexException extends IEAIException {
    public InvalidIndexException() {
        super();
    }

    public InvalidIndexException(String msg) {
        super(msg);
    }
}
