/*
 * Wraps a DOM element as complexContent, reusing the parsing done by XSDContent.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import org.w3c.dom.Element;

/**
 * <p>Title: complexContent </p>
 */
public class XSDComplexContent extends XSDContent {

    public XSDComplexContent(Element element) throws ParseException {
        super(element);
        // The node name is checked only after the superclass has run, because Java requires super
        // first.
        XSDHelper.assertEquals(element.getNodeName(), Constants.COMPLEX_CONTENT);
    }
}
