/*
 * Builds a flat list of XSDElement objects for an XSD sequence node. Nested group, choice and
 * sequence children are resolved at parse time, and their elements and attributes are copied into
 * this sequence's lists, while element children become new XSDElements. After all children are
 * read, every element in the list is multiplied by this sequence's inherited minOccurs and
 * maxOccurs.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDSequence extends ElementContainer
{

    private List elements = new ArrayList();

    private List attributes = new ArrayList();

    /**
     * (带参数的构造函数)
     * @param element
     *            元素
     * @throws ParseException
     *             异常
     */
    public XSDSequence(final Element element)
        throws ParseException
    {

        super(element);
        XSDHelper.assertEquals(element.getNodeName(), "sequence");
        construct(element);
    }

    /**
     * (getElements)
     * @return 元素列表
     */
    @Override
    public List getElements()
    {
        return elements;
    }

    /**
     * (getAttributes)
     * @return 属性列表
     */
    @Override
    public List getAttributes()
    {
        // Returns the field itself, so the addAll in construct writes into this list.
        return attributes;
    }

    /**
     * (解析子元素，并按序列的出现次数调整元素的出现次数)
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
                if (container != null)
                {
                    // Nested elements are the same objects, not copies, so the multiplication
                    // below compounds. An element with maxOccurs 2, inside an inner sequence with
                    // maxOccurs 2, inside this one with maxOccurs 3, becomes 4 and then 12.
                    elements.addAll(container.getElements());
                    this.getAttributes().addAll(container.getAttributes());
                }
                else if (nodeName.equals("any"))
                {

                }
                else if (nodeName.equals("element"))
                {
                    XSDElement xsdElement = new XSDElement(subElement);
                    elements.add(xsdElement);
                }
            }
        }
        Iterator iter = elements.iterator();
        while (iter.hasNext())
        {
            // Every entry must be an XSDElement, so nested containers must supply XSDElement lists
            // for this cast to succeed.
            XSDElement e = (XSDElement) iter.next();
            e.mulMinMaxOccurs(minOccurs, maxOccurs);
        }
    }

}
