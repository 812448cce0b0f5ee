/*
 * Activity exception subtype with constructors that pass their message and cause straight to
 * ActivityException, adding no state of its own.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

public class OtherException extends ActivityException {

    public OtherException() {
        super();
    }

    public OtherException(Throwable theCause) {
        super(theCause);
    }

    public OtherException(String theMessage) {
        super(theMessage);
    }

    public OtherException(String theMessage, Throwable theCause) {
        super(theMessage, theCause);
    }

}
