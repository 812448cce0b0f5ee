package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * 
 * Thrown when an ID is invalid, e.g. because it is already in use.
 *
 */
public class InvalidIDException extends ProviderException {
    public InvalidIDException() {
        super("Invalid ID.Maybe the ID is existed.");
    }
}
