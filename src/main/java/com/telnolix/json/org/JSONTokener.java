package com.telnolix.json.org;

/**
 * Parses JSON text; objects and arrays come back as the com.telnolix types.
 */
public class JSONTokener extends org.codehaus.jettison.json.JSONTokener {

	public JSONTokener(String source) {
		super(source);
	}

	protected JSONObject newJSONObject() throws org.codehaus.jettison.json.JSONException {
		return new JSONObject(this);
	}

	protected JSONArray newJSONArray() throws org.codehaus.jettison.json.JSONException {
		return new JSONArray(this);
	}
}
