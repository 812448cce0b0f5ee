/*
 * Contract for filling a schema definition from a parsed document object, reporting failures as
 * ImportException.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;

/**
 * 提供DocumentToSchema的基接口
 */
public interface ISchemaBuilder{ 
	public IEAISchemaDef buildSchema(IEAISchemaDef schema, Object doc)
		throws ImportException;
}
