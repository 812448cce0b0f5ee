package com.telnolix.json.org;

/**
 * The JSONException is thrown by the JSON classes when things are amiss.
 */
public class JSONException extends org.codehaus.jettison.json.JSONException {

	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}

	public JSONException(Throwable cause) {
		super(cause);
	}
}
