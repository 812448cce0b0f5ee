/*
 * Marker subtype of IActivity that adds no methods of its own.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

public interface IUShellActivity extends IActivity {

}
