/*
 * Models one XSD element declaration, or a bare complexType node, read from a DOM Element; it
 * keeps the name, ref, type attribute, occurrence bounds and any inline complex type. Child
 * elements and attributes are not copied at parse time. getContainsElements and getAttributes
 * resolve them on demand, following a ref or a named type through GlobalResource lookups and
 * recursing into the declaration found there. Containers such as XSDSequence call mulMinMaxOccurs
 * after construction, so the bounds read later include the enclosing structure's bounds. Lookups
 * need GlobalResource to be filled and w3cNS/currDocNS to be set for the document being parsed.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * (element 元素表示XSDElement的实例的元素)
 * 
 * 
 */
public class XSDElement
{
    /**
     * Defaults to 1, the XSD default when the attribute is absent; the constructor overwrites it
     * from the minOccurs attribute.
     */
    private int _minOccurs = 1;

    /**
     * Integer.MAX_VALUE stands for unbounded, as produced by XSDHelper.getMaxOccurs.
     */
    private int _maxOccurs = 1;

    private String _name;

    private String _reference;

    private String _type;

    /**
     * When true, getMaxOccurs reports Integer.MAX_VALUE whatever _maxOccurs holds.
     */
    private boolean _isMultiOccurs = false;

    /**
     * Set when the node itself is a complexType or when it has a complexType child;
     * getContainsElements checks it first, but getAttributes checks it last.
     */
    private XSDComplexType _complexType = null;

    private static final String NAME = "name";

    private static final String REFERENCE = "ref";

    private static final String TYPE = "type";

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDElement(final Element element)
        throws ParseException
    {
        // Accepts the node only if its local name, after the w3c prefix is stripped, is element or
        // complexType; any other node throws ParseException before any field is set.
        XSDHelper.assertConstains(element.getNodeName(),
                new String[] {"element", "complexType" });

        _name = element.getAttribute(NAME);

        // A complexType node is parsed whole as the inline type, so it carries no ref.
        if (XSDHelper.IsEquals(element.getNodeName(), "complexType"))
        {
            _complexType = new XSDComplexType(element);
        }
        else
        {
            _reference = element.getAttribute(REFERENCE);
        }

        _type = element.getAttribute(TYPE);

        _minOccurs = XSDHelper.getMinOccurs(element);
        _maxOccurs = XSDHelper.getMaxOccurs(element);

        // Runs after the attribute reads, so an inline complexType child replaces the one built
        // from the node itself.
        construct(element);
    }

    public void mulMinMaxOccurs(final int min, final int max)
    {
        // Multiplies in long and clamps, so unbounded stays unbounded: Integer.MAX_VALUE times 2
        // would wrap in int arithmetic, but here it yields Integer.MAX_VALUE again. Example:
        // maxOccurs 2 inside a sequence with maxOccurs 3 becomes 6.
        _minOccurs = (int) Math.min((long) _minOccurs * min, Integer.MAX_VALUE);
        _maxOccurs = (int) Math.min((long) _maxOccurs * max, Integer.MAX_VALUE);
    }

    /**
     * (是否多次出现)
     * @return true 是 false不是
     */
    public boolean isMultiOccurs()
    {
        // Reads _maxOccurs directly, so an unbounded element (Integer.MAX_VALUE) counts as
        // multiple.
        if (_maxOccurs > 1)
        {
            return true;
        }

        return false;
    }

    /**
     * (是否0次)
     * @return true 是 false不是
     */
    public boolean isCanZeroOccur()
    {
        if (_minOccurs == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * (是否是0或1次)
     * @return 是 false不是
     */
    public boolean isZeroOrOne()
    {
        // True only for the optional-single bounds minOccurs 0 and maxOccurs 1; minOccurs 0 with
        // unbounded gives false.
        if (_minOccurs == 0 && 1 == _maxOccurs)
        {
            return true;
        }
        return false;
    }

    /**
     * (getContainsElements)
     * @return 元素列表
     * @throws ParseException
     *             异常信息
     */
    public List getContainsElements()
        throws ParseException
    {

        // Resolution order is inline complex type, then ref, then named type; an element with none
        // of these, or with a simple type, yields a new empty list.
        if (_complexType != null)
        {
            return _complexType.getElements();
        }

        if (_reference != null && !"".equals(_reference))
        {
            // A ref is followed recursively, so a chain of refs ends at the first declaration that
            // has an inline or named type; an unresolvable name throws ParseException.
            XSDElement ref = GlobalResource.findElement(_reference);
            if (ref == null)
            {
                throw new ParseException("unknown reference of : "
                        + _reference);
            }
            return ref.getContainsElements();
        }

        if (_type != null && !"".equals(_type))
        {
            IXSDType xs = GlobalResource.findType(_type);
            if (xs == null)
            {
                throw new ParseException("unknow type of : " + _type);
            }
            else
            {
                if (xs instanceof XSDComplexType)
                {
                    return ((XSDComplexType) xs).getElements();
                }
                else if (xs instanceof XSDSimpleType)
                {
                    return new ArrayList();
                }
            }
        }

        return new ArrayList();
    }

    /**
     * (getAttributes)
     * @return 属性列表
     * @throws ParseException
     *             异常信息
     */
    public List getAttributes()
        throws ParseException
    {
        // Checks ref and type before the inline complex type, the reverse of getContainsElements.
        // When both a type attribute and an inline complexType exist, attributes come from the
        // named type while child elements come from the inline one.
        if (_reference != null && !"".equals(_reference))
        {
            XSDElement ref = GlobalResource.findElement(_reference);
            if (ref == null)
            {
                throw new ParseException("unknown reference of : "
                        + _reference);
            }
            return ref.getAttributes();
        }

        if (_type != null && !"".equals(_type))
        {
            IXSDType xs = GlobalResource.findType(_type);
            if (xs == null)
            {
                throw new ParseException("unknow type of : " + _type);
            }
            else
            {
                if (xs instanceof XSDComplexType)
                {
                    return ((XSDComplexType) xs).getAttributes();
                }
                else if (xs instanceof XSDSimpleType)
                {
                    return new ArrayList();
                }
            }
        }

        if (_complexType != null)
        {
            return _complexType.getAttributes();
        }

        return new ArrayList();
    }

    /**
     * (getName)
     * @return 名称
     * @throws ParseException
     *             异常信息
     */
    public String getName()
        throws ParseException
    {
        // Elements declared by ref have no name attribute, so the ref with the current document's
        // prefix removed is used and cached in _name; currDocNS "tns" and ref "tns:Order" give
        // "Order". A ref without that prefix throws ParseException, and with no ref the result is
        // null.
        if (_name == null || "".equals(_name))
        {
            _name = XSDHelper.checkAndRemoveNS(_reference,
                    GlobalResource.currDocNS);
        }
        return _name;
    }

    public void setMinOccurs(final int times)
    {
        _minOccurs = times;
    }

    public int getMinOccurs()
    {
        return _minOccurs;
    }

    public int getMaxOccurs()
    {
        if (_isMultiOccurs)
        {
            return Integer.MAX_VALUE;
        }
        else
        {
            return _maxOccurs;
        }
    }

    /**
     * (getType)
     * @return 类型
     */
    public String getType()
    {
        // Unlike the other lookups, this never throws: an unresolvable ref is swallowed and gives
        // "", as does an element with neither attribute.
        if (_type != null && !"".equals(_type))
        {
            return _type;
        }
        else if (_reference != null && !"".equals(_reference))
        {
            XSDElement ele = null;
            try
            {
                ele = GlobalResource.findElement(_reference);
            }
            catch (ParseException e)
            {

            }

            if (ele != null)
            {
                // Recurses through the ref chain until it reaches a declaration with a type
                // attribute.
                return ele.getType();
            }
        }
        return "";
    }

    /**
     * (解析子元素中的simpleType和complexType)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    private void construct(final Element element)
        throws ParseException
    {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node n = nodes.item(i);
            if (n instanceof Element)
            {
                Element subElement = (Element) n;
                String nodeName = subElement.getNodeName();
                // When w3cNS is set, any child element lacking that prefix makes stripping throw
                // ParseException.
                nodeName = XSDHelper.checkAndRemoveNS(nodeName);

                if ("simpleType".equals(nodeName))
                {
                    // Building the simpleType runs its node-name check, but the object is not kept
                    // on this element.
                    new XSDSimpleType(subElement);
                }
                else if ("complexType".equals(nodeName))
                {
                    // If several complexType children appear, the last one wins.
                    _complexType = new XSDComplexType(subElement);
                }
            }
        }
    }

    @Override
    public String toString()
    {
        return "name: " + _name + "\nreference: " + _reference + "\ntype: "
                + _type + "\nmaxOccurs : " + _maxOccurs + "\nminOccurs :"
                + _minOccurs;
    }
}
