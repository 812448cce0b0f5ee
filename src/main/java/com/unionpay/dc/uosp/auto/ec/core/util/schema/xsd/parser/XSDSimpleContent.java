/*
 * Parses an XSD simpleContent node through XSDContent, then checks that the node's local name is
 * simpleContent once the superclass has parsed it.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import org.w3c.dom.Element;

public class XSDSimpleContent extends XSDContent
{

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDSimpleContent(final Element element)
        throws ParseException
    {
        super(element);
        XSDHelper.assertEquals(element.getNodeName(), "simpleContent");
    }

}
