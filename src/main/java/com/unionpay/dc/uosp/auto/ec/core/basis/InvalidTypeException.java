package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * Thrown when an invalid type has been detected by the system.
 * 
 */
public class InvalidTypeException extends IEAIException {

    public InvalidTypeException() {
        super();
    }

    public InvalidTypeException(String errMsg) {
        super(errMsg);
    }

}
