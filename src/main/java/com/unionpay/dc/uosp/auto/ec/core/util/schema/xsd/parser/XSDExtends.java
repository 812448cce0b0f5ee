/*
 * Common base for XSD extension and restriction nodes. It requires a base attribute, and while
 * constructing it keeps the last group/choice/sequence/all child as its content model and collects
 * attribute and attributeGroup children. getElements and getAttributes build a fresh list on each
 * call by concatenating, in order, what the named base complex type yields, what the content
 * container yields, and this node's own list. The base type is looked up through GlobalResource on
 * every call, so the base may be registered after this node is parsed, provided it exists before
 * the getters run.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XSDExtends
{

    private List _elements = new ArrayList();

    private List _attributes = new ArrayList();

    /**
     * Holds only the last container child; a later choice replaces an earlier sequence, for
     * example.
     */
    private ElementContainer _container = null;

    private String _baseName;

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDExtends(final Element element)
        throws ParseException
    {
        // DOM returns "" rather than null for a missing attribute, so the empty check is what
        // rejects a node without a base.
        _baseName = element.getAttribute("base");
        if (_baseName == null || "".equals(_baseName))
        {
            throw new ParseException("the base attribute must contains in the "
                    + "element !");
        }
        construct(element);
    }

    public String getBaseName()
    {
        return this._baseName;
    }

    public IXSDType getBaseType()
        throws ParseException
    {
        // Any registered type, simple or complex, is returned; only an unregistered name throws.
        IXSDType type = GlobalResource.findType(_baseName);
        if (type == null)
        {
            throw new ParseException("not gobal resource for current base type"
                    + " :" + _baseName);
        }
        return type;
    }

    /**
     * (getElements)
     * @return 元素列表
     * @throws ParseException
     *             异常信息
     */
    public List getElements()
        throws ParseException
    {
        List elements = new ArrayList();
        if (_baseName != null && !"".equals(_baseName))
        {
            IXSDType type = GlobalResource.findType(_baseName);
            if (type == null)
            {
                throw new ParseException("base type name of : " + _baseName
                        + " must exist!");
            }
            // A simple base adds no elements; only complex bases pass their content down.
            if (type instanceof XSDComplexType)
            {
                elements.addAll(((XSDComplexType) type).getElements());
            }
        }
        if (_container != null)
        {
            elements.addAll(_container.getElements());
        }

        // Own elements go last, after the base and container content.
        elements.addAll(_elements);
        return elements;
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
        List attributes = new ArrayList();
        if (_baseName != null && !"".equals(_baseName))
        {
            IXSDType type = GlobalResource.findType(_baseName);
            if (type == null)
            {
                throw new ParseException("base type name of : " + _baseName
                        + " must exist!");
            }
            // Base attributes come first, so an attribute redeclared here appears twice in the
            // returned list rather than replacing the base one.
            if (type instanceof XSDComplexType)
            {
                attributes.addAll(((XSDComplexType) type).getAttributes());
            }
        }
        if (_container != null)
        {
            attributes.addAll(_container.getAttributes());
        }
        attributes.addAll(_attributes);
        return attributes;
    }

    /**
     * (解析子元素中的容器和属性)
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
            Node node = nodes.item(i);
            if (node instanceof Element)
            {
                Element subElement = (Element) node;
                String nodeName = node.getNodeName();
                nodeName = XSDHelper.checkAndRemoveNS(nodeName);

                ElementContainer container = null;
                if ("group".equals(nodeName))
                {
                    container = new XSDGroup(subElement);
                }
                else if ("choice".equals(nodeName))
                {
                    container = new XSDChoice(subElement);
                }
                else if ("sequence".equals(nodeName))
                {
                    container = new XSDSequence(subElement);
                }
                else if ("all".equals(nodeName))
                {
                    container = new XSDAll(subElement);
                }
                // A container child is never also treated as an attribute; the else-if chain below
                // runs only for other node names.
                if (container != null)
                {
                    this._container = container;
                }
                else if ("attribute".equals(nodeName))
                {
                    XSDAttribute attr = new XSDAttribute(subElement);
                    this._attributes.add(attr);

                }
                else if ("attributeGroup".equals(nodeName))
                {
                    XSDAttributeGroup group = new XSDAttributeGroup(subElement);
                    // The group's attributes are flattened into this list at parse time.
                    this._attributes.addAll(group.getAllAttributes());
                }
                else if ("anyAttribute".equals(nodeName))
                {
                    // not support
                }
            }
        }
    }
}
