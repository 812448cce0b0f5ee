package com.telnolix.json.org;

/**
 * An ordered sequence of values.
 */
public class JSONArray extends org.codehaus.jettison.json.JSONArray implements JSONElement {

	private static final long serialVersionUID = 1L;

	public JSONArray() {
		super();
	}

	/** Reads an array from the tokener (called by JSONTokener on '['). */
	JSONArray(JSONTokener x) throws org.codehaus.jettison.json.JSONException {
		super(x);
	}

	/** Get the value at the index; throws if there is none. */
	public Object get(int index) throws JSONException {
		Object value = opt(index);
		if (value == null) {
			throw new JSONException("JSONArray[" + index + "] not found.");
		}
		return value;
	}

	/** An array has no keys: the value is appended. */
	public Object put(String key, Object value) {
		return put(value);
	}
}
