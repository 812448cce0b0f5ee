/*
 * Checked exception for parse failures, built with no detail, with a message, or wrapping another
 * exception.
 */
package com.telnolix.json.parser;

public class JsonParseException extends Exception {

	private static final long serialVersionUID = 8249425220083323770L;

	public JsonParseException() {
		super();
	}

	public JsonParseException(final String message) {
		super(message);
	}
	
	public JsonParseException(final Exception e) {
		super(e);
	}
}
