/*
 * A JSONElement that can also render itself as JSON text.
 */
package com.telnolix.json.org;

public interface JSONString extends JSONElement {
	
	String toJSONString();
}
