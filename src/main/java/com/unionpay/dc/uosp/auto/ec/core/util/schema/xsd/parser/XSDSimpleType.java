/*
 * Records only the name of an XSD simpleType node, exposed through IXSDType; its child content is
 * not read.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import org.w3c.dom.Element;

public class XSDSimpleType implements IXSDType
{

    private String name;

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDSimpleType(final Element element)
        throws ParseException
    {
        XSDHelper.assertEquals(element.getNodeName(), "simpleType");
        // An anonymous simpleType yields "", since DOM getAttribute returns an empty string for an
        // absent attribute.
        name = element.getAttribute("name");
    }

    public String getTypeName()
    {
        return this.name;
    }
}
