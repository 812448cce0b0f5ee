/*
 * Holds the name and ref of one xs:attribute DOM element, read once in the constructor.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import org.w3c.dom.Element;

public class XSDAttribute {

    /**
     * attribute name
     */
    private String name;
    /**
     * attribute reference
     */
    private String reference;

    private final static String REFERENCE = "ref";
    private final static String NAME = "name";

    public XSDAttribute(Element element) throws ParseException {
        XSDHelper.assertEquals(element.getNodeName(), Constants.ATTR);
        String nodeName = element.getNodeName();
        XSDHelper.assertEquals(nodeName, Constants.ATTR);
        // DOM getAttribute returns an empty string for an absent attribute, so a missing ref or
        // name becomes "" rather than null.
        reference = element.getAttribute(REFERENCE);
        name = element.getAttribute(NAME);

    }

    public String getAttrName() {
        return name;
    }

    public String getRefName() {
        return reference;
    }

    public XSDAttribute getRefAttr() {
        if (reference == null || "".equals(reference)) {
            return null;
        }
        return null;
    }

}
