/*
 * Callback that takes a schema node, its resolved data type, and the caller's context.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;

public interface ISchemaNodeVisitor {
	Object visit(ISchemaNodeDef node,IDataType schema,Object context) throws Exception;

}
