/*
 * Serializable wrapper around a replaceable HelperElement. getID and toString forward to that
 * element, so both throw a NullPointerException while the element is null.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.HelperElement;

import java.io.Serializable;

public class HelperObject implements Serializable {
    public HelperObject(HelperElement TheElement) {
        _theElement = TheElement;
    }

    public int getID() {
        return (_theElement.getID());
    }

    public String toString() {
        return (_theElement.toString());
    }

    public HelperElement getElement() {
        return _theElement;
    }

    public void setElement(HelperElement TheElement) {
        _theElement = TheElement;
    }

    private HelperElement _theElement = null;
}
