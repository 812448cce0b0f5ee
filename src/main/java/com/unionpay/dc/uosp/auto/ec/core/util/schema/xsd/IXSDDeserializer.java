/*
 * Converts one parsed XSD element into a schema node; callers test canDeserialize before choosing
 * an implementation, as the array deserializer does.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDElement;

/**
 * XSD的反序列化器，可以拟合来使用他去解析
 *
 */
public interface IXSDDeserializer {
    public ISchemaNodeDef XSDToSchemaNode(XSDElement node) throws ImportException, ParseException;

    /**
     * True when XSDToSchemaNode accepts the node.
     */
    public boolean canDeserialize(XSDElement node);
}
