/*
 * Marks the end of a workflow; it adds nothing to the base activity.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

public class EndActElement extends BasicActElement {
    public EndActElement(int TheID) {
        super(TheID);
    }

    public EndActElement(String TheName, int TheID) {
        super(TheName, TheID);
    }
}
