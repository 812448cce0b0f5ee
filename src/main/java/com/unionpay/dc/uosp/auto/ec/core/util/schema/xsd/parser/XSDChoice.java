/*
 * Parses an xs:choice into flat element and attribute lists, inlining nested group, choice and
 * sequence particles, then applies this choice's occurrence bounds to every collected element.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDChoice extends ElementContainer {

    public XSDChoice(Element element) throws ParseException {
        super(element);
        // Replaces the minOccurs read by the superclass with one read using 0 as the second
        // argument, before construct applies the bounds.
        minOccurs = XSDHelper.getMinOccurs(element, 0);
        XSDHelper.assertEquals(element.getNodeName(), Constants.CHOICE);
        // Runs after the field initializers, which Java executes right after super returns, so
        // elements and attributes already exist even though they are declared at the bottom.
        construct(element);
    }

    @Override
    public List getElements() {
        return elements;
    }

    @Override
    public List getAttributes() {
        return attributes;
    }

    private void construct(Element element) throws ParseException {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                Element subElement = (Element) node;
                String nodeName = node.getNodeName();
                nodeName = XSDHelper.checkAndRemoveNS(nodeName);
                ElementContainer container = null;
                if (Constants.GROUP.equals(nodeName))
                    container = new XSDGroup(subElement);
                else if (Constants.CHOICE.equals(nodeName))
                    container = new XSDChoice(subElement);
                else if (Constants.SEQUENCE.equals(nodeName))
                    container = new XSDSequence(subElement);
                if (container != null) {
                    elements.addAll(container.getElements());
                    getAttributes().addAll(container.getAttributes());
                } else if (Constants.ELEMENT.equals(nodeName)) {
                    XSDElement xsdElement = new XSDElement(subElement);
                    elements.add(xsdElement);
                }
            }
        }
        Iterator iter = elements.iterator();
        while (iter.hasNext()) {
            XSDElement e = (XSDElement) iter.next();
            // Elements taken from nested containers already got their own container's bounds and
            // now get this choice's on top; every entry must be an XSDElement or the cast fails.
            e.mulMinMaxOccurs(minOccurs, maxOccurs);
        }
    }

    private List elements = new ArrayList();
    private List attributes = new ArrayList();
}
