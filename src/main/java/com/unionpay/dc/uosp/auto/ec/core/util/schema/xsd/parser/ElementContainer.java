/*
 * Base for XSD particles that gather elements and attributes, holding the occurrence bounds that
 * subclasses read and may override.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.List;

import org.w3c.dom.Element;

abstract public class ElementContainer {

    protected int minOccurs = 1;
    protected int maxOccurs = 1;

    public ElementContainer(Element element) throws ParseException {
        minOccurs = XSDHelper.getMinOccurs(element);
        maxOccurs = XSDHelper.getMaxOccurs(element);
    }

    public abstract List getElements() ;
    public abstract List getAttributes() ;

    /**
     * True only when maxOccurs exceeds 1; the default of 1 gives false.
     */
    public boolean isMultiOccurs() {
        if (maxOccurs > 1) {
            return true;
        }
        return false;
    }
}
