package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * Base of the exceptions thrown by data and ID providers.
 * 
 */
public class ProviderException extends IEAIException {

    public ProviderException() {
        super();
    }

    public ProviderException(String errMsg) {
        super(errMsg);
    }
}
