/*
 * Shared base for simpleContent and complexContent: it parses the derivation child and forwards
 * base name, elements and attributes to it.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XSDContent {
    private XSDExtends _extends;

    public XSDContent(Element element) throws ParseException {
        NodeList nodes = element.getChildNodes();
        Element subElement = null;
        // Only the first element child is considered; text and comment nodes before it are
        // skipped, but an xs:annotation in first place fails the check below.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                subElement = (Element) node;
                break;
            }
        }
        if (subElement == null)
            throw new ParseException("content must contains retriction|extension" +
                                     " element !");
        String nodeName = subElement.getNodeName();
        nodeName = XSDHelper.checkAndRemoveNS(nodeName);
        // Both branches store an XSDExtends subtype, so later calls do not depend on which
        // derivation was found.
        if (Constants.EXTENSION.equals(nodeName))
              _extends = new XSDExtension(subElement);
        else if (Constants.RESTRICTION.equals(nodeName))
              _extends = new XSDRestriction(subElement);
        else {
            throw new ParseException("content must contains retriction|extension " +
                                     "element !");
        }
    }

    /**
     * Valid after construction because the constructor throws unless _extends was set.
     */
    public String getBaseName(){
        return _extends.getBaseName();
    }

    public List getElements() throws ParseException {
        return _extends.getElements() ;
    }

    public List getAttributes() throws ParseException {
        return _extends.getAttributes();
    }
}
