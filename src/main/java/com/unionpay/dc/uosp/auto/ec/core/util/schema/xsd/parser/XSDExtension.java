/*
 * Parses an XSD extension node through XSDExtends; the name check runs only after the base and
 * children are parsed, so a node lacking base fails on that first.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import org.w3c.dom.Element;

public class XSDExtension extends XSDExtends
{

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDExtension(final Element element)
        throws ParseException
    {
        super(element);
        XSDHelper.assertEquals(element.getNodeName(), "extension");
    }

}
