/*
 * Gives a type's name, the key GlobalResource.addType registers it under.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

public interface IXSDType {
	
	 public String getTypeName();

}
