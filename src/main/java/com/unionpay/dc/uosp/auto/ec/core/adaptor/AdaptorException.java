/*
 * Adaptor error type that carries either a message or an underlying cause up to IEAIException.
 */
package com.unionpay.dc.uosp.auto.ec.core.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

/**
 * Exception raised for adaptor errors.
 * <p>
 */
public class AdaptorException extends IEAIException {
    
    public AdaptorException(String msg) {
        super(msg);
    }

    public AdaptorException(Throwable cause) {
        super(cause);
    }
    
    private static final long serialVersionUID = 6642862215609678539L;
}
