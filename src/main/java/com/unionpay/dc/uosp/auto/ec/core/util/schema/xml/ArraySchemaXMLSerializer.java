package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is the export class for exporting a ArraySchemaTypeDef into a XML element
 *
 */
public class ArraySchemaXMLSerializer implements IXMLSerializer {
    private Document _elementCreator;
    private ISchemaNodeDef _node;
    private IEAISchema _baseSchemaNode;

    /**
     * The Constructor of this class
     *
     * @param node:   the array node to be exported
     * @param branch: the base schema of the array
     * @param doc:    the document used to create elements
     */
    public ArraySchemaXMLSerializer(ISchemaNodeDef node, IEAISchema branch, Document doc) {
        _elementCreator = doc;
        _node = node;
        _baseSchemaNode = branch;
    }

    /**
     * This function is responsible for exporting a ArraySchemaTypeDef into a XML element
     *
     * @return (@Element):A Element whose name and value represent a name and value of ArraySchemaTypeDef
     * @throws ExportException
     */
    public Element toXMLElement(ConvertOptions dopt) throws ExportException {

        if (!"Schema".equals(_baseSchemaNode.getTypeName())) {
            throw new ExportException(4, "It's not inner array schema!");
        }

        Element tmp = _elementCreator.createElement(_node.getName());

        List<IXMLSerializer> serializers = this.serializerGen(tmp, dopt);

        IXMLSerializer ser = null;
        for (Iterator iter = serializers.iterator(); iter.hasNext(); ) {
            ser = (IXMLSerializer) iter.next();
            Element _e = ser.toXMLElement(dopt);
            tmp.appendChild(_e);
        }

        return tmp;
    }

    private List serializerGen(Element target, ConvertOptions dopt) throws ExportException {
        IEAISchema schema = this._baseSchemaNode;

        List<IXMLSerializer> results = new ArrayList<IXMLSerializer>();
        ISchemaNodeDef node = null;
        for (int i = 0; i < schema.getSize(); i++) {

            try {
                node = schema.getChild(i);
            } catch (InvalidIndexException e) {
                throw new ExportException(5, "index of schema is error");
            }

            String typeName = node.getTypeName();
            IDataType itemType = TypeHelper.whichType(typeName);
            IXMLSerializer ser = null;
            if (TypeHelper.isBasicType(itemType)) {
                String name = node.getName();

                if (IsBasicTypeAndAttribute(name)) {
                    String value = null;
                    try {
                        value = TypeHelper.getDefaultValueByBasicType(typeName);
                    } catch (DataTypeException ex1) {
                        value = null;
                    }

                    target.setAttribute(formAtribute(name), value);
                    continue;
                } else ser = new BasicTypeXMLSerializer(node, _elementCreator);
            } else if (itemType instanceof MapType) {
                ser = new MapTypeXMLSerializer(node, _elementCreator);
            } else if (itemType instanceof ArrayType) {
                ser = new ArrayTypeXMLSerializer(node, _elementCreator);
            } else if (node instanceof IEAISchemaRef) {
                ser = new SchemaRefXMLSerializer(node, _elementCreator);
            } else {
                ser = new InnerSchemaXMLSerializer(node, _elementCreator);
            }


            results.add(ser);

            // array items are repeated as many times as the options ask for
            if (itemType instanceof ArrayType) {
                results.remove(ser);
                for (int i1 = 0; i1 < dopt.expendArrayElement; i1++) {
                    results.add(ser);
                }
            }
        }

        return results;
    }

    // names starting with "__" are exported as attributes
    private boolean IsBasicTypeAndAttribute(String input) {

        if (input.length() > 2 &&
                input.charAt(0) == '_' &&
                input.charAt(1) == '_') {
            return true;
        } else return false;
    }

    private String formAtribute(String input) {
        return input.substring(2);
    }
}
