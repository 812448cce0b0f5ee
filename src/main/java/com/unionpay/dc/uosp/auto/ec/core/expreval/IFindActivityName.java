/*
 * Callback for each $ name found, with its 1-based start and end positions.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

public interface IFindActivityName {
    public void findActivityName(String expr, String activityName, int startColumn, int endColumn);
}
