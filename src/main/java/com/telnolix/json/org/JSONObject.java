package com.telnolix.json.org;

import java.util.Iterator;

/**
 * An ordered collection of name/value pairs (keys keep their insertion order).
 * JSONObject.NULL stands for a JSON null: NULL.equals(null) is true.
 */
public class JSONObject extends org.codehaus.jettison.json.JSONObject implements JSONElement {

	private static final long serialVersionUID = 1L;

	public JSONObject() {
		super();
	}

	/** Reads an object from the tokener (called by JSONTokener on '{'). */
	JSONObject(JSONTokener x) throws org.codehaus.jettison.json.JSONException {
		super(x);
	}

	/**
	 * Construct a JSONObject from a JSON text.
	 * @throws JSONException if the text is not a well formed JSON object
	 */
	public JSONObject(String source) throws JSONException {
		Object value;
		try {
			value = new JSONTokener(source).nextValue();
		} catch (org.codehaus.jettison.json.JSONException e) {
			throw new JSONException(e);
		}
		if (!(value instanceof JSONObject)) {
			throw new JSONException("A JSONObject text must begin with '{'");
		}
		JSONObject parsed = (JSONObject) value;
		for (Iterator it = parsed.keys(); it.hasNext();) {
			String key = (String) it.next();
			put(key, parsed.opt(key));
		}
	}

	/** Get the value of the key; throws if there is none. */
	public Object get(String key) throws JSONException {
		Object value = opt(key);
		if (value == null) {
			throw new JSONException("JSONObject[" + quote(key) + "] not found.");
		}
		return value;
	}

	/** Put a key/value pair; a null value removes the key. */
	public JSONObject put(String key, Object value) throws JSONException {
		try {
			super.put(key, value);
		} catch (org.codehaus.jettison.json.JSONException e) {
			throw new JSONException(e);
		}
		return this;
	}

	/** Quote and escape a string as a JSON string literal ('/' is escaped only after '<'). */
	public static String quote(String string) {
		return quote(string, false);
	}

	/** A JSON object needs a key for each value. */
	public Object put(Object value) throws JSONException {
		throw new JSONException("key required");
	}
}
