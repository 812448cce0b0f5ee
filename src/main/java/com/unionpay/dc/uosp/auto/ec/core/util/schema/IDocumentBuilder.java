/*
 * Contract for turning a schema into a document object under the given conversion options.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;

public interface IDocumentBuilder{
	public Object convert(IEAISchema schema, ConvertOptions option)
	throws ExportException;
}
