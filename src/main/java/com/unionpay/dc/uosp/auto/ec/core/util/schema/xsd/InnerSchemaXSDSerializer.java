/*
 * Exports an inner schema node as an element named after the node, holding an anonymous complex
 * type that the shared SchemaRefHelper builds. Any references met while building are queued in
 * that helper.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 内部结构的XSD序列化器
 *
 */
public class InnerSchemaXSDSerializer implements IXSDSerializer {

    public InnerSchemaXSDSerializer(ISchemaNodeDef node, Document d, SchemaRefHelper rh) {
        _elementCreator = d;
        _node = node;
        _helper = rh;
    }

    @Override
    public Element toXSDElement(ConvertOptions op) throws ExportException {
        // Only an IEAISchema with an empty type name is accepted; anything else fails with code 4.
        if (!(_node instanceof IEAISchema && "".equals(_node.getTypeName()))) {
            throw new ExportException(4, "It's not inner schema!");
        }
        Element result = _elementCreator.createElement(XSDHelper.ELEMENT);
        result.setAttribute(XSDHelper.NAME, _node.getName());
        result.appendChild(_helper.getComplexType((IEAISchema) _node, op));
        return result;
    }

    /**
     * Document used as a factory for the new DOM elements.
     */
    private Document _elementCreator = null;

    private ISchemaNodeDef _node = null;

    /**
     * Shared helper that builds the complex type and collects referenced schemas across the whole
     * export.
     */
    private SchemaRefHelper _helper = null;
}
