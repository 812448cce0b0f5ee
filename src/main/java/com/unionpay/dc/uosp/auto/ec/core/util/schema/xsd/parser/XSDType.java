package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

/**
 * (以限定名引用的类型，如 xs:int)
 */
public class XSDType implements IXSDType
{

    private String name;

    /**
     * (带参数的构造函数)
     * @param qname
     *            类型的限定名
     * @throws ParseException
     *             类型名为空
     */
    public XSDType(final String qname)
        throws ParseException
    {
        if (qname == null || "".equals(qname.trim()))
        {
            throw new ParseException("empty type name");
        }
        int pos = qname.indexOf(':');
        name = qname.substring(pos + 1).trim();
    }

    /**
     * (是否是XML Schema内置类型：前缀等于w3c命名空间前缀)
     * @param type
     *            类型的限定名
     * @return true 是 false不是
     */
    public static boolean isXSType(final String type)
    {
        if (type == null || GlobalResource.w3cNS == null)
        {
            return false;
        }
        int pos = type.indexOf(':');
        String prefix = pos == -1 ? "" : type.substring(0, pos);
        return GlobalResource.w3cNS.equals(prefix);
    }

    /**
     * (类型的本地名，如 xs:int 为 int)
     * @return 类型名
     */
    public String getTypeName()
    {
        return this.name;
    }
}
