/*
 * Drives XSD export of one root schema. It builds the root element with an inline complex type,
 * and serializers handed this helper queue referenced schemas through registerRef and flag map use
 * through registerMap. appendToRootElement then writes a global complex type for each queued
 * schema, which may queue more, and a single map simple type. It should run once, after
 * construction, as the last step.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 生成根元素及结构的complexType，并登记引用结构，
 * 最后为每个引用的结构生成一个全局的complexType
 *
 */
public class SchemaRefHelper {

    public SchemaRefHelper(IEAISchema root, ConvertOptions o, Document d) {
        _root = root;
        _options = o;
        _elementCreator = d;
    }

    /**
     * 向xs:schema加入根元素和引用结构的complexType
     * @param xsSchema xs:schema元素
     * @throws ExportException
     */
    public void appendToRootElement(Element xsSchema) throws ExportException {
        // Root element name rule: "prj.Order" gives "Order", and a type name without a dot gives
        // the schema's name.
        Element rootElem = _elementCreator.createElement(XSDHelper.ELEMENT);
        rootElem.setAttribute(XSDHelper.NAME, getRightNameFromSchema(_root));
        rootElem.appendChild(getComplexType(_root, _options));
        xsSchema.appendChild(rootElem);

        // 写complexType时可能登记新的引用，列表在循环中增长
        for (int i = 0; i < _refSchemas.size(); ++i) {
            Element complexType = getComplexType((IEAISchema) _refSchemas.get(i), _options);
            // The global type's name matches the string registerRef returned, so referencing
            // elements point to it.
            complexType.setAttribute(XSDHelper.NAME, dropPrjName((String) _refTypeNames.get(i)));
            xsSchema.appendChild(complexType);
        }

        // Map元素引用的map类型只声明一次
        if (_mapRegistered) {
            // The map type is a simple type restricting string.
            Element simpleType = _elementCreator.createElement(XSDHelper.XS + "simpleType");
            simpleType.setAttribute(XSDHelper.NAME, MAP_TYPE);
            Element restriction = _elementCreator.createElement(XSDHelper.XS + "restriction");
            restriction.setAttribute("base", XSDHelper.XS + "string");
            simpleType.appendChild(restriction);
            xsSchema.appendChild(simpleType);
        }
    }

    /**
     * 登记一个引用结构
     * @param ref 引用结构节点
     * @return 元素的type：引用结构的complexType名，找不到引用的结构时为xs:anyType
     */
    public String registerRef(IEAISchemaRef ref) {
        // Deduplicates by full type name. If the referenced schema cannot be found, anyType is
        // returned and nothing is queued, so a later reference to the same name looks again.
        String typeName = ref.getTypeName();
        if (!_refTypeNames.contains(typeName)) {
            IEAISchema schema = ref.getSchema();
            if (schema == null) {
                return XSDHelper.XS + "anyType";
            }
            _refTypeNames.add(typeName);
            _refSchemas.add(schema);
        }
        return dropPrjName(typeName);
    }

    /**
     * 登记Map类型
     * @return 元素的type：全局的map类型名，导入时还原为Map
     */
    public String registerMap() {
        // Only records that a map was used; the declaration itself is written in
        // appendToRootElement.
        _mapRegistered = true;
        return MAP_TYPE;
    }

    /**
     * 结构的complexType：子元素的sequence及"__"开头的属性
     */
    Element getComplexType(IEAISchema schem, ConvertOptions op) throws ExportException {
        // Builds a complex type whose sequence holds every non-attribute child, using the same
        // dispatch order as the DTD side: basic, map, array, reference, inner. Attribute children
        // are collected separately and appended after the sequence, because XML Schema places
        // attribute declarations after the content model.
        Element complexType = _elementCreator.createElement(XSDHelper.COMPLEXTYPE);
        Element seq = _elementCreator.createElement(XSDHelper.SEQUENCE);
        complexType.appendChild(seq);
        List attributes = new ArrayList();

        int size = schem.getSize();
        for (int i = 0; i < size; ++i) {
            ISchemaNodeDef child = null;
            try {
                child = schem.getChild(i);
            } catch (InvalidIndexException e) {
                throw new ExportException(5, "index of schema is error");
            }

            String childTypeName = child.getTypeName();
            IDataType childDataType = TypeHelper.whichType(childTypeName);
            IXSDSerializer childSerializer = null;
            // 基本类型
            if (TypeHelper.isBasicType(childTypeName)) {
                if (XSDHelper.isAttribute(child)) {
                    Element att = _elementCreator.createElement(XSDHelper.ATTRIBUTE);
                    // Example: "__id" of a basic type becomes attribute "id", whose type is the XS
                    // prefix plus the mapped type.
                    att.setAttribute(XSDHelper.NAME, drop2Lines(child.getName()));
                    att.setAttribute(XSDHelper.TYPE, XSDHelper.XS + XSDHelper.getMappedType(childDataType));
                    attributes.add(att);
                    continue;
                }
                childSerializer = new BasicTypeXSDSerializer(child, _elementCreator);
            }
            // Map类型
            else if (childDataType instanceof MapType) {
                childSerializer = new MapTypeXSDSerializer(child, _elementCreator, this);
            }
            // 数组类型
            else if (childDataType instanceof ArrayType) {
                childSerializer = new ArrayTypeXSDSerializer(child, _elementCreator, this);
            }
            // 引用结构的类型
            else if (child instanceof IEAISchemaRef) {
                childSerializer = new SchemaRefXSDSerializer(child, _elementCreator, this);
            }
            // 内部结构类型
            else {
                childSerializer = new InnerSchemaXSDSerializer(child, _elementCreator, this);
            }
            seq.appendChild(childSerializer.toXSDElement(op));
        }
        // 属性在sequence之后
        for (int i = 0; i < attributes.size(); ++i) {
            complexType.appendChild((Element) attributes.get(i));
        }
        return complexType;
    }

    /**
     * 去掉属性名前的"__"
     */
    public static String drop2Lines(String name) {
        // "__id" gives "id"; a name without the flag comes back unchanged.
        if (name.startsWith(SchemaDirector.ATTIBUTE_FLAG)) {
            return name.substring(2);
        }
        return name;
    }

    // 得到正确的根元素名：先取结构类型名(去掉工程名)，没有时取结构名
    private static String getRightNameFromSchema(IEAISchema schema) {
        String schemaTypeName = schema.getTypeName();
        int dotPosition = schemaTypeName.indexOf(".");
        if (-1 == dotPosition) {
            return schema.getName();
        }
        return schemaTypeName.substring(dotPosition + 1);
    }

    /**
     * With no dot, indexOf returns -1 and the substring starts at 0, so the name is unchanged;
     * "prj.Order" gives "Order".
     */
    private static String dropPrjName(String typeName) {
        return typeName.substring(typeName.indexOf(".") + 1);
    }

    private IEAISchema _root = null;

    private ConvertOptions _options = null;

    private Document _elementCreator = null;

    /**
     * Full type names of queued references, kept index-aligned with the schemas in the next list.
     */
    private List _refTypeNames = new ArrayList();

    /**
     * Schemas to write as global complex types, at the same index as their type name.
     */
    private List _refSchemas = new ArrayList();

    /**
     * Set by registerMap; tells appendToRootElement to write the map simple type.
     */
    private boolean _mapRegistered = false;

    private static final String MAP_TYPE = "map";
}
