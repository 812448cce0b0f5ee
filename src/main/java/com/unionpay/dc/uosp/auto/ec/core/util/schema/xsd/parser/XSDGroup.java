/*
 * Reads an XSD group into one content model. A ref attribute is followed to a globally registered
 * group, so both forms parse the same definition element. The constructor picks that definition,
 * and construct keeps the last all, sequence or choice child found in it. getElements and
 * getAttributes then delegate to that container, and after building, each element gets the group's
 * minOccurs and maxOccurs applied through mulMinMaxOccurs.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDGroup extends ElementContainer
{

    /**
     * Read from the name attribute; DOM yields an empty string when the attribute is absent, as on
     * a ref-only group.
     */
    private String name;

    /**
     * Null when the definition has no all, sequence or choice child.
     */
    private ElementContainer _container;

    /**
     * Either this group element or the referenced global group's definition.
     */
    private Element _definition;

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDGroup(final Element element)
        throws ParseException
    {
        super(element);

        XSDHelper.assertEquals(element.getNodeName(), "group");
        this.name = element.getAttribute("name");
        String reference = element.getAttribute("ref");
        XSDGroup referenced = "".equals(reference) ? null : GlobalResource.findGroup(reference);
        this._definition = referenced == null ? element : referenced._definition;

        construct(this._definition);
        // Must follow construct: before it, _container is null and the loop sees an empty list.
        Iterator iter = getElements().iterator();
        while (iter.hasNext())
        {
            ((XSDElement) iter.next()).mulMinMaxOccurs(minOccurs, maxOccurs);
        }
    }

    /**
     * (getElements)
     * @return 元素列表
     */
    @Override
    public List getElements()
    {
        if (_container == null)
        {
            // A new list on each call, so adding to it changes nothing in this group.
            return new ArrayList();
        }
        return _container.getElements();
    }

    /**
     * (getAttributes)
     * @return 属性列表
     */
    @Override
    public List getAttributes()
    {
        if (_container == null)
        {
            return new ArrayList();
        }
        return _container.getAttributes();
    }

    /**
     * (getName)
     * @return 名称
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * (解析子元素中的all、sequence和choice容器)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    private void construct(final Element element)
        throws ParseException
    {
        Element subElement = null;
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            if (node instanceof Element)
            {
                subElement = (Element) node;
                String subElementNodeName = subElement.getNodeName();
                subElementNodeName = XSDHelper
                        .checkAndRemoveNS(subElementNodeName);

                ElementContainer container = null;
                if ("all".equals(subElementNodeName))
                {
                    container = new XSDAll(subElement);
                }
                if ("sequence".equals(subElementNodeName))
                {
                    container = new XSDSequence(subElement);
                }
                if ("choice".equals(subElementNodeName))
                {
                    container = new XSDChoice(subElement);
                }
                if (container != null)
                {
                    // Overwrites any earlier match, so only the last such child is kept.
                    this._container = container;
                }
            }
        }
    }

}
