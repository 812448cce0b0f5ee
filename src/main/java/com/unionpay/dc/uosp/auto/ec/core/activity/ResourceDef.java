package com.unionpay.dc.uosp.auto.ec.core.activity;

/**
 * The definition of a resource activity.
 * <p>
 */
public class ResourceDef extends ActivityDef {
    // all attributes defined in parent class ActivityDef
}
