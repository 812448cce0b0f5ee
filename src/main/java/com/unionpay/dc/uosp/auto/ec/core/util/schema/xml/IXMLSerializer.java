package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Element;

/**
 * This interface is responsible for presenting the structure of class which could be used to do the transformation
 * from schema node to XML element
 *
 */
public interface IXMLSerializer {

    /**
     * This function is responsible for exporting schema node into a XML element
     *
     * @return (@Element):A Element whose name and value represent a name and value of schema node
     * @throws ExportException
     */
    public Element toXMLElement(ConvertOptions option) throws ExportException;


}
