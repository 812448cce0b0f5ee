/*
 * Emits the XSD for an array whose items are a structure. The result is an xs:element named after
 * the node, holding an anonymous xs:complexType whose xs:sequence lists the structure's members.
 * Each member goes to the basic, map, array, reference or inner-structure serializer, and all of
 * them share the same document and SchemaRefHelper. Members that XSDHelper marks as attributes are
 * left out of the sequence and added afterwards as xs:attribute children, so attributes come after
 * the sequence in the complex type.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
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
 * 数组结构的XSD序列化器
 *
 */
public class ArraySchemaXSDSerializer implements IXSDSerializer {
    public ArraySchemaXSDSerializer(ISchemaNodeDef node, IEAISchema base, Document d, SchemaRefHelper rh) {
        _elementCreator = d;
        _node = node;
        _baseSchemaNode = base;
        _helper = rh;
    }

    /**
     * Members are serialized in index order and appended to the sequence, so the XSD member order
     * matches the schema's order.
     */
    private Element getInnerComplexType(ConvertOptions op) throws ExportException {
        Element complexType = _elementCreator.createElement("xs:complexType");
        Element seq = _elementCreator.createElement("xs:sequence");
        complexType.appendChild(seq);
        // 遍历子成员
        IEAISchema schem = _baseSchemaNode;
        IXSDSerializer childSerializer = null;

        int size = schem.getSize();
        for (int i = 0; i < size; ++i) {
            ISchemaNodeDef child = null;
            try {
                child = schem.getChild(i);
            } catch (InvalidIndexException e) {
            }

            String childTypeName = child.getTypeName();
            IDataType childDataType = TypeHelper.whichType(childTypeName);
            // 基本类型
            if (TypeHelper.isBasicType(childTypeName)) {
                // Attribute members are skipped here; addAttribute emits them instead.
                if (XSDHelper.isAttribute(child))
                    continue;
                childSerializer = new BasicTypeXSDSerializer(child, _elementCreator);
            }
            // Map类型
            else if (childDataType instanceof MapType) {
                childSerializer = new MapTypeXSDSerializer(child, _elementCreator, _helper);
            }
            // 数组类型
            else if (childDataType instanceof ArrayType) {
                childSerializer = new ArrayTypeXSDSerializer(child, _elementCreator, _helper);
            }
            // 引用结构的类型
            else if (child instanceof IEAISchemaRef) {
                childSerializer = new SchemaRefXSDSerializer(child, _elementCreator, _helper);
            }
            // 内部结构类型
            else {
                childSerializer = new InnerSchemaXSDSerializer(child, _elementCreator, _helper);
            }
            Element childElem = childSerializer.toXSDElement(op);
            seq.appendChild(childElem);
        }
        return complexType;
    }

    /**
     * Appends one xs:attribute for each attribute member. Its name is passed through
     * SchemaRefHelper.drop2Lines and its type gets the "xs:" prefix.
     */
    private void addAttribute(Element complexType) {
        IEAISchema schem = _baseSchemaNode;
        // 得到所有结点
        int size = schem.getSize();
        for (int i = 0; i < size; ++i) {
            ISchemaNodeDef child = null;
            try {
                child = schem.getChild(i);
            } catch (InvalidIndexException e) {
            }

            String childTypeName = child.getTypeName();
            IDataType childDataType = TypeHelper.whichType(childTypeName);
            if (XSDHelper.isAttribute(child)) {
                Element att = _elementCreator.createElement("xs:attribute");
                String attName = SchemaRefHelper.drop2Lines(child.getName());
                att.setAttribute("name", attName);
                try {
                    // If the type cannot be mapped, the ExportException is swallowed and only that
                    // attribute is skipped.
                    att.setAttribute("type", "xs:" + XSDHelper.getMappedType(childDataType));
                    complexType.appendChild(att);
                } catch (ExportException e) {
                }
            }
        }
    }

    private ISchemaNodeDef _node = null;

    private Document _elementCreator = null;

    private SchemaRefHelper _helper = null;

    /**
     * The item structure whose members define the content; the caller supplies it, and it is not
     * read from _node.
     */
    private IEAISchema _baseSchemaNode = null;

    @Override
    public Element toXSDElement(ConvertOptions op) throws ExportException {
        // Only a leaf node whose item structure has the type name "Schema" is accepted; anything
        // else is error code 7.
        if (!(_node instanceof SchemaLeafNodeDef) || !_baseSchemaNode.getTypeName().equals("Schema")) {
            throw new ExportException(7, "It's not array schema!");
        }

        Element result = _elementCreator.createElement("xs:element");
        result.setAttribute("name", _node.getName());
        Element complexType = getInnerComplexType(op);
        result.appendChild(complexType);
        // Runs after the sequence is attached, so the attributes follow it inside the complex
        // type.
        addAttribute(complexType);
        return result;
    }

}
