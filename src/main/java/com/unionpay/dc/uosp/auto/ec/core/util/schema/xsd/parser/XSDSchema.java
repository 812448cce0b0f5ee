/*
 * Parses the top-level structure of an XML Schema held as a DOM document, and does all of its work
 * in the constructor. It first scans the root's namespace declarations to find the prefix bound to
 * a W3C XML Schema namespace and the prefix bound to the target namespace, and writes both into
 * shared static state on GlobalResource. It then walks the root's direct children, parsing
 * non-element children before element children. Each one is registered in GlobalResource, and
 * element declarations are gathered as root candidates that guessRootElement returns.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDSchema
{

    /**
     * Holds XSDElement objects built from top-level element and complexType children, in the order
     * they were parsed.
     */
    private List rootElements = new ArrayList();

    /**
     * Stays null until a matching declaration is found: an empty string means the schema namespace
     * is the default one, otherwise it is the prefix.
     */
    private String schemaNS = null;

    private static final String W3C_NS_1 = "http://www.w3.org/2001/XMLSchema";

    private static final String W3C_NS_2 = "http://www.w3.org/2000/XMLSchema";

    private static final String W3C_NS_3 = "http://www.w3.org/1999/XMLSchema";

    private static final String NS = "xmlns";

    /**
     * (带参数的构造函数)
     * @param doc
     *            文档
     * @throws ParseException
     *             异常
     */
    public XSDSchema(final Document doc)
        throws ParseException
    {

        Element root = doc.getDocumentElement();

        // getAttribute returns an empty string when the attribute is absent, so it is turned into
        // null and the target-namespace check below is skipped.
        String targetNS = root.getAttribute("targetNamespace");
        if ("".equals(targetNS))
        {
            targetNS = null;
        }

        NamedNodeMap map = root.getAttributes();
        for (int i = 0; i < map.getLength(); i++)
        {
            Attr n = (Attr) map.item(i);
            // The value is compared case-insensitively with the three schema namespace versions,
            // and only attributes named with xmlns qualify; if several match, the last one in the
            // attribute map wins.
            if (((W3C_NS_1.equalsIgnoreCase(n.getValue()))
                    || (W3C_NS_2.equalsIgnoreCase(n.getValue()))
                    || (W3C_NS_3.equalsIgnoreCase(n.getValue())))
                    && n.getName().startsWith(NS))
            {
                if (n.getName().equals(NS))
                {
                    this.schemaNS = "";
                }
                else
                {
                    // Strips "xmlns:", so for example "xmlns:xs" gives "xs".
                    this.schemaNS = n.getName().substring(
                            NS.length() + 1);
                }
            }

            // Uses the same prefix rule as above, but stores the prefix bound to targetNamespace
            // in shared state.
            if (targetNS != null && n.getValue().equalsIgnoreCase(targetNS)
                    && n.getName().startsWith(NS))
            {
                if (n.getName().equals(NS))
                {
                    GlobalResource.currDocNS = "";
                }
                else
                {
                    GlobalResource.currDocNS = n.getName()
                            .substring(NS.length() + 1);
                }
            }
        }

        if (schemaNS == null)
        {
            // Parsing cannot continue without knowing which prefix marks schema constructs.
            throw new ParseException(
                    "Xsd document must contains w3c shcema name space!");
        }
        else
        {
            GlobalResource.w3cNS = schemaNS;
        }

        XSDHelper.assertEquals(root.getNodeName(), "schema");

        construct(root);

    }

    /**
     * Returns the internal list itself, so callers see and can change this object's state.
     */
    public List guessRootElement()
    {
        return rootElements;
    }

    public String getSchemaNS()
    {
        return this.schemaNS;
    }

    private void parseSubElement(final Element subElement)
        throws ParseException
    {
        String nodeName = subElement.getNodeName();

        // The prefix is removed before the local names are compared; children with any other name
        // are skipped without error.
        nodeName = XSDHelper.checkAndRemoveNS(nodeName);
        if ("simpleType".equals(nodeName))
        {
            GlobalResource.addType(new XSDSimpleType(subElement));

        }
        else if ("attributeGroup".equals(nodeName))
        {
            GlobalResource.addAttrGroup(
                    new XSDAttributeGroup(subElement));
        }
        else if ("attribute".equals(nodeName))
        {
            GlobalResource.addAttr(new XSDAttribute(subElement));
        }
        else if ("group".equals(nodeName))
        {
            GlobalResource.addGroup(new XSDGroup(subElement));
        }
        else if ("complexType".equals(nodeName))
        {
            // A complexType is registered as a type and is also wrapped as an element, so it
            // becomes a root candidate too.
            GlobalResource.addType(new XSDComplexType(subElement));
            XSDElement xsdElement = new XSDElement(subElement);
            GlobalResource.addElement(xsdElement);
            rootElements.add(xsdElement);
        }
        else if (nodeName.equals("element"))
        {
            XSDElement xsdElement = new XSDElement(subElement);
            GlobalResource.addElement(xsdElement);
            rootElements.add(xsdElement);
        }
    }

    private void construct(final Element root)
        throws ParseException
    {
        NodeList nodes = root.getChildNodes();
        List types = new ArrayList();
        List elements = new ArrayList();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            // Text, comment and other non-element children are skipped.
            if (node instanceof Element)
            {
                Element e = (Element) node;
                String eN = XSDHelper
                        .checkAndRemoveNS(e.getNodeName());
                // Children are split into two lists, which keeps document order inside each group.
                if ("element".equals(eN))
                {
                    elements.add(e);
                }
                else
                {
                    types.add(e);
                }
            }
        }

        // Types are registered before elements so that references resolve
        Iterator iter = types.iterator();
        while (iter.hasNext())
        {
            parseSubElement((Element) iter.next());
        }

        Iterator elementIter = elements.iterator();
        while (elementIter.hasNext())
        {
            parseSubElement((Element) elementIter.next());
        }

    }
}
