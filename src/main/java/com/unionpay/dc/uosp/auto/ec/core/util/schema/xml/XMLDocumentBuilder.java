/*
 * Builds a W3C DOM document that shows a schema as sample XML. The root element is named from the
 * schema type. Its child elements come from one serializer per member type, and basic-typed
 * members whose names start with two underscores become attributes on the root. convert creates a
 * new document in _doc before serializerGen runs, because every serializer is built with that
 * document and creates its nodes from it. The root name comes from the schema passed to convert,
 * but the member list comes from the schema given to the constructor.
 */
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
import com.unionpay.dc.uosp.auto.ec.core.util.schema.IDocumentBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML文档构造器
 *
 */
public class XMLDocumentBuilder implements IDocumentBuilder {

    /**
     * Replaced on every convert call and shared with every serializer built in serializerGen, so
     * it is only usable once convert has started.
     */
    private Document _doc = null;
    /**
     * Set once in the constructor; serializerGen reads its children to fill the root element.
     */
    private IEAISchema _schema = null;

    public XMLDocumentBuilder(IEAISchema rootSchemaDef) {
        super();
        this._schema = rootSchemaDef;
    }

    @Override
    public Object convert(IEAISchema rootSchemaDef, ConvertOptions options) throws ExportException {
        DocumentBuilderFactory builderFactory = null;
        try {
            builderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            // This has to happen before serializerGen, because each serializer keeps a reference
            // to this document.
            _doc = builder.newDocument();
        } catch (FactoryConfigurationError e) {
            throw new ExportException(6, "builder factory configration error");
        } catch (ParserConfigurationException e) {
            throw new ExportException(6, "parse configration exception");
        }

        // 根元素标签
        String schemaName = getRightNameFromSchema(rootSchemaDef);
        Element rootElem = _doc.createElement(schemaName);
        // 构造序列化器
        List<IXMLSerializer> serializers = serializerGen(rootElem, options);
        Iterator<IXMLSerializer> iterator = serializers.iterator();
        // 调用序列化器执行序列化操作
        while (iterator.hasNext()) {
            IXMLSerializer serializer = iterator.next();
            // List entries are serialized in order, so an array serializer that appears several
            // times is called once for each occurrence.
            Element item = serializer.toXMLElement(options);
            rootElem.appendChild(item);
        }
        // 返回Result
        _doc.appendChild(rootElem);
        return _doc;
    }

    // 得到正确的Root节点的名字
    private String getRightNameFromSchema(IEAISchema rootSchema) {
        // 首先尝试拿结构名字，不正确再拿schemaName。
        String schemaTypeName = rootSchema.getTypeName();
        // Only the first dot counts: type name "pkg.Order" gives "Order" and "a.b.c" gives "b.c".
        // A type name without a dot falls back to the schema's own name.
        int dotPosition = schemaTypeName.indexOf(".");
        if (-1 == dotPosition) {
            return rootSchema.getName();
        } else {
            return schemaTypeName.substring(dotPosition + ".".length());
        }
    }

    /**
     * 为内部结构定义构造一个序列化器队列
     *
     */
    private List serializerGen(Element filler, ConvertOptions op) throws ExportException {
        // An empty type name means the schema is not an inner structure, which is reported as
        // error code 4.
        String schemaTypeName = _schema.getTypeName();
        IEAISchema schem = _schema;
        if (schemaTypeName.equals("")) {
            throw new ExportException(4, "It's not inner schema!");
        }
        List list = new ArrayList();
        // 抽取schem中所有结点
        ISchemaNodeDef child = null;
        int size = schem.getSize();
        for (int i = 0; i < size; i++) {
            try {
                // Indexes run from 0 to size-1; if the lookup still fails, it is reported as error
                // code 5.
                child = schem.getChild(i);
            } catch (InvalidIndexException e) {
                throw new ExportException(5, "index of schema is error");
            }
            String curTypeName = child.getTypeName();
            IDataType curType = TypeHelper.whichType(curTypeName);

            // 判断类型
            IXMLSerializer tempSerializer = null;
            // 基本类型
            if (TypeHelper.isBasicType(curType)) {
                String name = child.getName();
                // A basic member named "__id" becomes the attribute "id" on the root, holding its
                // type's default value, instead of a child element.
                if (IsBasicTypeAndAttribute(name)) {
                    String defValue = null;
                    try {
                        // A DataTypeException is swallowed here, so defValue stays null.
                        defValue = TypeHelper.getDefaultValueByBasicType(curTypeName);
                    } catch (DataTypeException e) {
                    }
                    filler.setAttribute(formAtribute(name), defValue);
                    continue;
                }
                tempSerializer = new BasicTypeXMLSerializer(child, _doc);
            }
            // Map类型
            else if (curType instanceof MapType) {
                tempSerializer = new MapTypeXMLSerializer(child, _doc);
            }
            // 数组类型
            else if (curType instanceof ArrayType) {
                tempSerializer = new ArrayTypeXMLSerializer(child, _doc);
            }
            // 引用结构的类型
            else if (child instanceof IEAISchemaRef) {
                tempSerializer = new SchemaRefXMLSerializer(child, _doc);
            } else
            // 内部结构类型
            {
                tempSerializer = new InnerSchemaXMLSerializer(child, _doc);
            }
            list.add(tempSerializer);
            // 根据是否限制了转换长度对数组进行扩充
            if (curType instanceof ArrayType) {
                // The same array serializer is added expendArrayElement times. With 3 it appears
                // three times; with 0 the member produces no element.
                list.remove(tempSerializer);
                for (int j = 0; j < op.expendArrayElement; j = j + 1) {
                    list.add(tempSerializer);
                }
            }
        }
        return list;
    }

    /**
     * True only for names longer than two characters that start with "__", so a name that is just
     * "__" stays an element.
     */
    private boolean IsBasicTypeAndAttribute(String s) {
        if (s.length() > 2 && s.charAt(0) == '_' && s.charAt(1) == '_') {
            return true;
        }
        return false;
    }

    private String formAtribute(String s) {
        // IsBasicTypeAndAttribute has already ensured at least three characters, so "__id" becomes
        // "id".
        return s.substring(2);
    }

}
