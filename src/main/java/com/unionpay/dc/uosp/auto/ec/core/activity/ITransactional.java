package com.unionpay.dc.uosp.auto.ec.core.activity;

/**
 * Marker interface for transactional activities.
 * <p>
 */
public interface ITransactional {
    // the interface is just a flag so with no any declared method.
}
