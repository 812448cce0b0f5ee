package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * This class is the export class for exporting a BasicTypeDef into a XML element
 *
 */
public class BasicTypeXMLSerializer implements IXMLSerializer {

    /**
     * The Constructor of this class
     *
     * @param branch: the node of BasicTypeDef to be exported
     * @param doc:    the document used to create elements
     */
    public BasicTypeXMLSerializer(ISchemaNodeDef branch, Document doc) {
        _elementCreater = doc;
        _node = branch;
    }


    /**
     * This function is responsible for exporting a BasicTypeDef into a XML element
     *
     * @return (@Element):A Element whose name and value represent a name and value of BasicTypeDef
     * @throws ExportException
     */
    public Element toXMLElement(ConvertOptions dopt) throws ExportException {
        String name = _node.getName();

        Element te = _elementCreater.createElement(name);

        String typeName = _node.getTypeName();

        String value = null;

        try {
            value = TypeHelper.getDefaultValueByBasicType(typeName);
        } catch (DataTypeException ex) {
            throw new ExportException(0, "the type is not the basic type");
        }

        Text tx = _elementCreater.createTextNode(value);

        te.appendChild(tx);

        if (dopt.showTypeInfo == true) {
            te.setAttribute("type", typeName);
        }

        return te;
    }

    private Document _elementCreater;
    private ISchemaNodeDef _node;
}
