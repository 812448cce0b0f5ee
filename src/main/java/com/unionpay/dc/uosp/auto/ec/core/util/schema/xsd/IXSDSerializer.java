/*
 * Builds the XSD element for one schema node, using the given conversion options.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Element;

/**
 * XSD的序列化器
 *
 */
public interface IXSDSerializer {
    public Element toXSDElement(ConvertOptions op) throws ExportException;
}
