/*
 * Static helpers for XSD parsing: they compare DOM node names with expected XSD local names, parse
 * occurrence attributes, and strip or add namespace prefixes. Name checks depend on
 * GlobalResource.w3cNS. When it is empty, names must match exactly; otherwise a name must start
 * with that prefix plus a colon, which is removed before comparing. addNSToName and the
 * two-argument checkAndRemoveNS apply a prefix such as GlobalResource.currDocNS in the same way to
 * names the schema itself defines.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import org.w3c.dom.Element;

public class XSDHelper
{

    /**
     * Private so that the class, which holds only static methods, is never instantiated.
     */
    private XSDHelper()
    {

    }

    /**
     * With w3cNS "xs", "xs:sequence" passes for "sequence", "sequence" throws "Not w3c element",
     * and "xs:" throws because nothing follows the prefix. A null dest skips the check entirely.
     */
    public static void assertEquals(String src, final String dest)
        throws ParseException
    {
        if (dest == null)
        {
            return;
        }
        if ("".equals(GlobalResource.w3cNS))
        {
            if (!src.equals(dest))
            {
                throw new ParseException("Illeage element name :" + src);
            }
        }
        else
        {
            if (!src.startsWith(GlobalResource.w3cNS + ":"))
            {
                throw new ParseException("Not w3c element ");
            }
            else
            {
                src = src.substring(GlobalResource.w3cNS.length() + 1);

                if (src != null && !"".equals(src))
                {
                    if (!dest.equals(src))
                    {
                        throw new ParseException("Illeage element name :"
                                + src);
                    }
                }
                else
                {
                    throw new ParseException("Unkown error : null value of "
                            + "src");
                }
            }
        }
    }

    /**
     * Mirrors assertEquals but returns false where that method would throw; a null dest gives
     * false rather than passing.
     */
    public static boolean IsEquals(String src, final String dest)
        throws ParseException
    {
        if (dest == null)
        {
            return false;
        }
        if ("".equals(GlobalResource.w3cNS))
        {
            if (!src.equals(dest))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            if (!src.startsWith(GlobalResource.w3cNS + ":"))
            {
                return false;
            }
            else
            {
                src = src.substring(GlobalResource.w3cNS.length() + 1);
                if (src != null && !"".equals(src))
                {
                    if (!dest.equals(src))
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
                else
                {
                    return false;
                }
            }
        }
    }

    /**
     * Passes when the stripped name equals any entry; the loop leaves i equal to dest.length only
     * when nothing matched, so an empty array always throws.
     */
    public static void assertConstains(String src, final String[] dest)
        throws ParseException
    {
        if (dest == null)
        {
            return;
        }
        if ("".equals(GlobalResource.w3cNS))
        {
            int i = 0;
            for (; i < dest.length; i++)
            {
                if (src.equals(dest[i]))
                {
                    break;
                }
            }
            if (i >= dest.length)
            {
                throw new ParseException("Illeage element name :" + src);
            }
        }
        else
        {
            if (!src.startsWith(GlobalResource.w3cNS + ":"))
            {
                throw new ParseException("Not w3c element ");
            }
            else
            {
                src = src.substring(GlobalResource.w3cNS.length() + 1);

                if (src != null && !"".equals(src))
                {
                    int i = 0;
                    for (; i < dest.length; i++)
                    {
                        if (src.equals(dest[i]))
                        {
                            break;
                        }
                    }
                    if (i >= dest.length)
                    {
                        throw new ParseException("Illeage element name :"
                                + src);
                    }
                }
                else
                {
                    throw new ParseException("Unkown error : null value of "
                            + "src");
                }
            }
        }
    }

    public static int getMinOccurs(final Element element)
        throws ParseException
    {
        return getMinOccurs(element, 1);
    }

    public static int getMinOccurs(final Element element,
            final int defaultValue)
        throws ParseException
    {
        try
        {
            String attrVal = element.getAttribute("minOccurs");
            // DOM getAttribute returns "" for an absent attribute, so a missing minOccurs yields
            // the default, 1 through the one-argument overload.
            if (attrVal == null || "".equals(attrVal))
            {
                return defaultValue;
            }
            // Values are parsed as written, so a negative number is accepted, while non-numeric
            // text becomes a ParseException.
            return Integer.parseInt(attrVal);
        }
        catch (NumberFormatException ex)
        {
            throw new ParseException(
                    "illegal number format of minOccurs or maxOccurs");
        }
    }

    public static int getMaxOccurs(final Element element)
        throws ParseException
    {
        return getMaxOccurs(element, 1);
    }

    public static int getMaxOccurs(final Element element,
            final int defaultValue)
        throws ParseException
    {
        try
        {
            String attrVal = element.getAttribute("maxOccurs");
            if (attrVal == null || "".equals(attrVal))
            {
                return defaultValue;
            }
            // "unbounded" maps to Integer.MAX_VALUE, the value XSDElement.mulMinMaxOccurs clamps
            // to and isMultiOccurs treats as many.
            if ("unbounded".equals(attrVal))
            {
                return Integer.MAX_VALUE;
            }
            return Integer.parseInt(attrVal);
        }
        catch (NumberFormatException ex)
        {
            throw new ParseException(
                    "illegal number format of minOccurs or maxOccurs");
        }
    }

    /**
     * A null src is returned unchanged and an empty ns disables the check; otherwise a missing
     * "ns:" prefix throws. For example, src "tns:Order" with ns "tns" gives "Order".
     */
    public static String checkAndRemoveNS(final String src, final String ns)
        throws ParseException
    {
        if (src == null)
        {
            return src;
        }
        if ("".equals(ns))
        {
            return src;
        }
        if (!src.startsWith(ns + ":"))
        {
            throw new ParseException("not legal element ");
        }
        else
        {
            return src.substring(ns.length() + 1);
        }
    }

    public static String checkAndRemoveNS(final String src)
        throws ParseException
    {
        return checkAndRemoveNS(src, GlobalResource.w3cNS);
    }

    /**
     * Inverse of stripping with currDocNS: "Order" becomes "tns:Order" when currDocNS is "tns",
     * and is returned unchanged when currDocNS is null or empty.
     */
    public static String addNSToName(final String name)
    {
        if (name == null)
        {
            return null;
        }
        if (GlobalResource.currDocNS == null
                || "".equals(GlobalResource.currDocNS))
        {
            return name;
        }

        return GlobalResource.currDocNS + ":" + name;
    }

}
