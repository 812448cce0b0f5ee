/*
 * Parses an xs:complexType and answers its elements and attributes by merging what its parts hold.
 * The constructor sorts each child element into one particle container, one simpleContent or
 * complexContent, a list of attributes, and one attribute group. getElements and getAttributes
 * build fresh lists from those parts on every call, so references inside attribute groups are
 * resolved then rather than at parse time.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDComplexType implements IXSDType {

    /**
     * name
     */
    private String name;

    public XSDComplexType(Element element) throws ParseException {
        XSDHelper.assertEquals(element.getNodeName(), Constants.COMPLEX_TYPE);
        // An anonymous type has no name attribute, so its name is the empty string.
        name = element.getAttribute(Constants.NAME);
        construct(element);
    }

    /**
     * get type name
     * @return String
     */
    public String getTypeName() {
        return name;
    }

    /**
     * get sub element
     * @return List
     */
    public List getElements() throws ParseException {
        // Order is own elements, then the container's, then the content's; the returned list is
        // new, so changing it does not touch this type.
        List list = new ArrayList();
        list.addAll(elements);
        if (_container != null)
            list.addAll(_container.getElements());
        if(_content != null)
        		list.addAll(_content.getElements());
        return list;
    }

    /**
     * get attribute
     * @return List
     */
    public List getAttributes() throws ParseException  {
        // Same order as getElements with the attribute group's attributes last; the group lookup
        // can throw ParseException if its reference is not registered.
        List list = new ArrayList();
        list.addAll(attributes);
        if (_container != null)
            list.addAll(_container.getAttributes());
        if(_content != null)
        		list.addAll(_content.getAttributes());
        if(_group != null)
        		list.addAll(_group.getAllAttributes());
        return list;
    }

    /**
     * get base name
     * @return String
     */
    public String getBaseName() {
        return baseName;
    }

    /**
     * if has a base name
     * @return boolean
     */
    public boolean hasBaseName() {
        // Null and the empty string both count as having no base.
        if (baseName == null || "".equals(baseName))
            return false;
        return true;
    }


    private void construct(Element element) throws ParseException {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                Element subElement = (Element) node;
                String nodeName = node.getNodeName();
                nodeName = XSDHelper.checkAndRemoveNS(nodeName);
                // CONTAINERS
                ElementContainer container = null;
                if (Constants.GROUP.equals(nodeName))
                    container = new XSDGroup(subElement);
                else if (Constants.CHOICE.equals(nodeName))
                    container = new XSDChoice(subElement);
                else if (Constants.SEQUENCE.equals(nodeName))
                    container = new XSDSequence(subElement);
                else if (Constants.ALL.equals(nodeName))
                		container = new XSDAll(subElement);
                // If several particle children appear, the last one wins; the same holds for
                // content children and for attributeGroup children below, while xs:attribute
                // children accumulate. Any other name, xs:annotation for instance, is skipped
                // without error.
                if (container != null) {
                    _container = container;
                }
                else {
                		XSDContent content = null;
                		if (Constants.SIMPLE_CONTENT.equals(nodeName))
                			content =  new XSDSimpleContent(subElement);
                		else if (Constants.COMPLEX_CONTENT.equals(nodeName))
                			content =  new XSDComplexContent(subElement);
                		if(content != null)
                			_content = content;
                		else {
                			if (Constants.ATTR.equals(nodeName))
                				attributes.add(new XSDAttribute(subElement));
                			else if (Constants.ATTR_GROUP.equals(nodeName))
                			    _group = new XSDAttributeGroup(subElement);
                		}
                }
            }
        }
    }

    private String baseName = null;
    private ElementContainer _container = null;
    private XSDContent _content = null;
    private XSDAttributeGroup _group = null;

    private List elements = new ArrayList();
    private List attributes = new ArrayList();
}
