/*
 * Contract for JSON containers that accept a value either alone or under a string key.
 */
package com.telnolix.json.org;

public interface JSONElement {
	
	Object put(Object value) throws JSONException;
	
	Object put(String key, Object value) throws JSONException;
}
