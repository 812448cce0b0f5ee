/*
 * Parses an XSD restriction node through XSDExtends; the name check follows the superclass
 * constructor, so the base and children are parsed before the name is validated.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import org.w3c.dom.Element;

public class XSDRestriction extends XSDExtends
{

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDRestriction(final Element element)
        throws ParseException
    {
        super(element);
        String name = element.getNodeName();
        XSDHelper.assertEquals(name, "restriction");
    }

}
