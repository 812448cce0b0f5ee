/*
 * Exports an array-typed schema node to a W3C DOM element by handing it to the serializer for the
 * array's base item type. TypeHelper.whichType resolves the node's type name. Basic item types go
 * to BasicTypeXMLSerializer with a temporary leaf node that keeps the node's name. Map items go to
 * MapTypeXMLSerializer, schema references go to SchemaRefXMLSerializer, and any other item goes to
 * ArraySchemaXMLSerializer. The element the delegate builds is returned unchanged.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeNames;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is the export class for exporting a ArrayType into a XML element
 *
 */
public class ArrayTypeXMLSerializer implements IXMLSerializer {
    /**
     * Used only as the factory that the delegate serializer creates elements with.
     */
    Document _elementCreator;
    ISchemaNodeDef _node;

    /**
     * The Constructor of this class
     *
     * @param branch: the node of ArrayType to be exported
     * @param doc:    the document used to create elements
     */
    public ArrayTypeXMLSerializer(ISchemaNodeDef branch, Document doc) {
        _elementCreator = doc;
        _node = branch;
    }

    /**
     * This function is responsible for exporting a ArrayType into a XML element
     *
     * @return (@XMLElement):A XMLElement whose name and value represent a name and value of ArrayType
     * @throws ExportException
     */
    public Element toXMLElement(ConvertOptions dopt) throws ExportException {

        Element te = null;

        String typeName = _node.getTypeName();

        IDataType ptype = TypeHelper.whichType(typeName);

        // A type name that does not resolve to an ArrayType is rejected with code 1.
        if (ptype instanceof ArrayType && ptype != null) {
            ArrayType bptype = (ArrayType) ptype;
            IDataType baseItem = bptype.getBaseItemType();
            IXMLSerializer itemSer = null;
            if (TypeHelper.isBasicType(baseItem)) {
                try {
                    // The flag for the basic item type comes from its type name, so the leaf
                    // describes one item rather than the array.
                    int flag = DataTypeNames.typeNameToFlag(baseItem.getTypeName());
                    SchemaLeafNodeDef tmp = new SchemaLeafNodeDef(null, _node.getName(), flag);
                    itemSer = new BasicTypeXMLSerializer(tmp, _elementCreator);
                } catch (InvalidTypeException e) {
                } catch (InvalidNameException e) {
                }

            } else if (baseItem instanceof MapType) {
                try {
                    itemSer = new MapTypeXMLSerializer(new SchemaLeafNodeDef(null, _node.getName(), DataTypeNames.TYPE_MAP), _elementCreator);
                } catch (InvalidTypeException e) {
                } catch (InvalidNameException e) {
                }
            } else if (baseItem instanceof IEAISchemaRef) {
                IEAISchemaRef tmp;
                try {
                    // The reference carries the base item's type name under the array node's name.
                    tmp = new IEAISchemaRef(baseItem.getTypeName(), _node.getName());
                    itemSer = new SchemaRefXMLSerializer(tmp, _elementCreator);
                } catch (InvalidNameException e) {
                }

            } else {
                // Only a SchemaLeafNodeDef exposes the IDataType needed to reach the item schema,
                // so any other node kind fails with code 7.
                if (_node instanceof SchemaLeafNodeDef) {
                    IDataType itemDataType = ((SchemaLeafNodeDef) _node).getIDataType();
                    // These casts assume the node's data type is an ArrayType whose base item is
                    // an IEAISchema.
                    ArrayType parrayType = (ArrayType) itemDataType;
                    IEAISchema schema = (IEAISchema) parrayType.getBaseItemType();
                    itemSer = new ArraySchemaXMLSerializer(_node, schema, _elementCreator);
                } else throw new ExportException(7, "export one of the array Schema Node error");
            }

            // The delegate builds the whole element, and no wrapper element for the array is added
            // here.
            te = itemSer.toXMLElement(dopt);

        } else throw new ExportException(1, "the type is not the ArrayType");

        return te;
    }
}
