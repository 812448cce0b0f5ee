/*
 * Writes a basic-typed node as an xs:element with the node's name and an "xs:"-prefixed type from
 * XSDHelper.getMappedType. A node that is not basic is rejected with error code 0.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 基本类型的XSD序列化器
 *
 */

public class BasicTypeXSDSerializer implements IXSDSerializer {

    public BasicTypeXSDSerializer(ISchemaNodeDef node, Document d) {
        _elementCreator = d;
        _node = node;
    }

    @Override
    public Element toXSDElement(ConvertOptions op) throws ExportException {
        String nodeType = _node.getTypeName();
        if (!TypeHelper.isBasicType(nodeType)) {
            throw new ExportException(0, "the type is not the basic type");
        }
        IDataType dataType = TypeHelper.whichType(nodeType);
        Element element = _elementCreator.createElement("xs:element");
        element.setAttribute("name", _node.getName());
        // If the mapped type is "string", the attribute reads type="xs:string".
        element.setAttribute("type", "xs:" + XSDHelper.getMappedType(dataType));
        return element;
    }

    private Document _elementCreator = null;
    private ISchemaNodeDef _node = null;
 }
