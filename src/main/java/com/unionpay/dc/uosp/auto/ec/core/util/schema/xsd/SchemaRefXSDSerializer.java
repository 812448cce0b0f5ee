/*
 * Exports a schema reference node as an element whose type names the referenced schema's global
 * complex type. The name comes from registering the reference with the shared helper, which writes
 * that type later or returns anyType when the schema cannot be found.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 引用结构的XSD序列化器：元素的类型为引用结构的全局complexType
 *
 */
public class SchemaRefXSDSerializer implements IXSDSerializer {

    public SchemaRefXSDSerializer(ISchemaNodeDef node, Document d, SchemaRefHelper rh) {
        _elementCreator = d;
        _node = node;
        _helper = rh;
    }

    @Override
    public Element toXSDElement(ConvertOptions op) throws ExportException {
        // A node that is not a schema reference fails with code 3.
        if (!(_node instanceof IEAISchemaRef)) {
            throw new ExportException(3, "the type is not ieaischema reference");
        }
        Element element = _elementCreator.createElement(XSDHelper.ELEMENT);
        element.setAttribute(XSDHelper.NAME, _node.getName());
        // Registering here is what gets the referenced schema's complex type written; without this
        // call the type would never be declared.
        element.setAttribute(XSDHelper.TYPE, _helper.registerRef((IEAISchemaRef) _node));
        return element;
    }

    private Document _elementCreator = null;

    private ISchemaNodeDef _node = null;

    private SchemaRefHelper _helper = null;
}
