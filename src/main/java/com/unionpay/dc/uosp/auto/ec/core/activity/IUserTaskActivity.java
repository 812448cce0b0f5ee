/*
 * Marker subtype of IActivity that declares no members of its own.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

public interface IUserTaskActivity extends IActivity {

}
