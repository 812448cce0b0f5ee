/*
 * Parses an xs:all particle into a flat list of XSDElement children, passing its occurrence bounds
 * down to each.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDAll extends ElementContainer {
    private List elements = new ArrayList();

    public XSDAll(Element element) throws ParseException {
        super(element);
        XSDHelper.assertEquals(element.getNodeName(), Constants.ALL);
        // Re-reads minOccurs with the 0 argument, replacing the value the superclass constructor
        // set; this must come before construct, which hands the bounds to the children.
        minOccurs = XSDHelper.getMinOccurs(element, 0);
        construct(element);
    }

    public List getElements() {
        return elements;
    }

    public List getAttributes() {
        // A new empty list on each call, so anything a caller adds to it is lost.
        return new ArrayList();
    }

    private void construct(Element element) throws ParseException {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                String nodeName = node.getNodeName();
                // Only children whose local name is element are kept; text nodes and other XSD
                // constructs are ignored.
                nodeName = XSDHelper.checkAndRemoveNS(nodeName);
                if (nodeName.equals(Constants.ELEMENT)) {
                    Element subElement = (Element) node;
                    XSDElement xsdElement = new XSDElement(subElement);
                    xsdElement.mulMinMaxOccurs(minOccurs, maxOccurs);
                    elements.add(xsdElement);
                }
            }
        }

    }
}
