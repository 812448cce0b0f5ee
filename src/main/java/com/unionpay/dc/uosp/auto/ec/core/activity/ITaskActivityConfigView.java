/*
 * Config view contract adding access to a map of result statuses.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.util.Map;

public interface ITaskActivityConfigView extends IActivityConfigView {
    
    public Map getResultStataus();
}
