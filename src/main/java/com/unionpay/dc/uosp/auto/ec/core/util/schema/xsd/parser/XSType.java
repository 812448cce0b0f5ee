package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

/**
 * (XML Schema内置类型，如 xs:string)
 */
public class XSType extends XSDType
{

    /**
     * (带参数的构造函数)
     * @param type
     *            类型的限定名
     * @throws ParseException
     *             类型名为空
     */
    public XSType(final String type)
        throws ParseException
    {
        super(type);
    }
}
