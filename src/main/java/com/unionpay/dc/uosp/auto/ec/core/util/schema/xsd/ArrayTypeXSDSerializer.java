/*
 * Serializes an array-typed node as an XSD element that can repeat. The node's type name is
 * resolved to an ArrayType, and a serializer is chosen for the item type: basic, map, inner
 * structure or structure reference. That serializer builds the element, and minOccurs 0 with
 * maxOccurs unbounded is then added, so the element may appear any number of times, including
 * none.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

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
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XSD形式的数组序列化器
 *
 */
public class ArrayTypeXSDSerializer implements IXSDSerializer {
    public ArrayTypeXSDSerializer(ISchemaNodeDef node, Document d, SchemaRefHelper rh) {
        _elementCreator = d;
        _node = node;
        _helper = rh;
    }

    @Override
    public Element toXSDElement(ConvertOptions op) throws ExportException {
        // 拿到array的类型
        String nodeType = _node.getTypeName();
        IDataType dataType = TypeHelper.whichType(nodeType);
        // A type name that does not resolve to an ArrayType is error code 1.
        if (!(dataType instanceof ArrayType) || dataType == null) {
            throw new ExportException(1, "the type is not the ArrayType");
        }
        // 拿到base的类型
        IDataType baseType = ((ArrayType) dataType).getBaseItemType();
        IXSDSerializer tempSerializer = null;
        // 基本类型
        if (TypeHelper.isBasicType(baseType)) {
            try {
                // A temporary leaf carries the array's name and the item type's flag, so the basic
                // serializer emits a plain element.
                int baseTypeFlag = DataTypeNames.typeNameToFlag(baseType.getTypeName());
                SchemaLeafNodeDef node = new SchemaLeafNodeDef(null, _node.getName(), baseTypeFlag);
                tempSerializer = new BasicTypeXSDSerializer(node, _elementCreator);
            } catch (InvalidTypeException e) {
            } catch (InvalidNameException e) {
            }

        }
        // Map类型
        else if (baseType instanceof MapType) {
            // The map serializer receives the array node itself, not an item node.
            tempSerializer = new MapTypeXSDSerializer(_node, _elementCreator, _helper);
        }
        // 内部结构类型
        else if (baseType instanceof IEAISchema) {
            if (_node instanceof SchemaLeafNodeDef) {
                // For a leaf node, the item structure is taken from the node's own data type
                // instead of the type looked up by name.
                dataType = ((SchemaLeafNodeDef) _node).getIDataType();
                baseType = ((ArrayType) dataType).getBaseItemType();
            }
            tempSerializer = new ArraySchemaXSDSerializer(_node, (IEAISchema) baseType, _elementCreator, _helper);
        }
        // 引用结构的类型
        else if (baseType instanceof IEAISchemaRef) {
            try {
                // A new reference node pairs the item type name with the array's name.
                IEAISchemaRef ref = new IEAISchemaRef(baseType.getTypeName(), _node.getName());
                tempSerializer = new SchemaRefXSDSerializer(ref, _elementCreator, _helper);
            } catch (InvalidNameException e) {
            }

        } else {
            throw new ExportException(1, "the type is not the ArrayType");
        }
        Element element = tempSerializer.toXSDElement(op);
        // Set on whatever element the item serializer returned, which turns one item definition
        // into a repeating one.
        element.setAttribute("minOccurs", "0");
        element.setAttribute("maxOccurs", "unbounded");
        return element;
    }

    private Document _elementCreator = null;

    private ISchemaNodeDef _node = null;

    private SchemaRefHelper _helper = null;

}
