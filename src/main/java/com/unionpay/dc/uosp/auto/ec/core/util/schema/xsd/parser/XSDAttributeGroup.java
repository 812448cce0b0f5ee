/*
 * Models an xs:attributeGroup that either defines attributes inline or refers to another group
 * through its ref attribute. A definition parses its children at construction into a flat
 * attribute list and expands nested groups on the spot. A reference stores only the name and is
 * resolved through GlobalResource each time getAllAttributes is called, so the target group must
 * be registered by then.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: XSDAttributeGroup </p>
 */
public class XSDAttributeGroup {
    private List _attrs = new ArrayList();
    private String name;
    private String reference;


    private static final String NAME = "name";
    private static final String REFERENCE = "ref";

    /**
     * constructor from DOM
     * @param element Element
     */
    public XSDAttributeGroup(Element element) throws ParseException {
        String nodeName = element.getNodeName();
        nodeName = XSDHelper.checkAndRemoveNS(nodeName);
        if (!Constants.ATTR_GROUP.equals(nodeName))
            throw new ParseException("current element not a attribute group :" +
                                     nodeName);
        name = element.getAttribute(NAME);
        reference = element.getAttribute(REFERENCE);
        // Children are parsed only when ref is absent; any children of a referencing group are
        // ignored.
        if (reference == null || "".equals(reference)) {
            construct(element);
        }
    }

    /**
     * get all attributes in attribute group
     * @return List
     */
    public List getAllAttributes() throws ParseException {
        // A chain of references is followed recursively until a group without ref is reached; a
        // missing target throws ParseException. A definition returns its own list, not a copy.
        if (reference != null && !"".equals(reference)) {
            XSDAttributeGroup ref = GlobalResource.findAttrGroup(reference);
            if (ref != null) {
                return ref.getAllAttributes();
            } else
                throw new ParseException("can't find the refence of :" +
                                         reference);
        } else {
            return _attrs;
        }
    }

    /**
     * get name
     * @return String
     */
    public String getGroupName() {
        return name;
    }

    /**
     * get reference name
     * @return String
     */
    public String getRefName() {
        return reference;
    }

    private void construct(Element element) throws ParseException {
        NodeList childs = element.getChildNodes();
        for (int i = 0; i < childs.getLength(); i++) {
            Node item = childs.item(i);
            //only element node
            if (item instanceof Element) {
                Element subElement = (Element) item;
                String nodeName = subElement.getNodeName();
                nodeName = XSDHelper.checkAndRemoveNS(nodeName);
                // Only attribute and attributeGroup children are accepted; any other element,
                // xs:annotation included, aborts parsing with ParseException. A nested group is
                // expanded now, so a nested reference must already be registered.
                if (Constants.ATTR.equals(nodeName))
                    _attrs.add(new XSDAttribute(subElement));
                else if (Constants.ATTR_GROUP.equals(nodeName))
                    _attrs.addAll(new XSDAttributeGroup(subElement).
                                  getAllAttributes());
                else
                    throw new ParseException("illegal element of :" +
                                             nodeName);

            }
        }
    }
}
