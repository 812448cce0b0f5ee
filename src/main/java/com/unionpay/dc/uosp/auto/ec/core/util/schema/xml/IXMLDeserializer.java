package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;

import org.jdom.Element;

/**
 * This interface is responsible for presenting the structure of class which could be used to do the transformation
 * from a XML element to Schema
 *
 */
public interface IXMLDeserializer {

    /**
     *
     * this function is responsible for generate a schema node from one xml element
     *
     * @param XMLElement
     * @return the generated schema node
     * @throws ImportException
     */
    public ISchemaNodeDef xmlToSchemaNode(Element XMLElement) throws ImportException;


    /**
     * This function is responsible for judging whether the xml element could be deserialized
     *
     * @param XMLElement: Element to be analyzed
     * @return true if the element could be deserialized
     */
    public boolean canDeserialize(Element XMLElement);
}
