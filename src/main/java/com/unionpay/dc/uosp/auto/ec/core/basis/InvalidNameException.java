package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * Thrown when a naming violation has been detected by the system.
 * 
 */
public class InvalidNameException extends IEAIException {

    public InvalidNameException() {
        super();
    }

    public InvalidNameException(int errType) {
        super(errType);

    }

    public InvalidNameException(Exception theException) {
        super(theException);
    }

    public InvalidNameException(String theName) {
        super(theName);
    }
}
