/*
 * Checked exception in the parser package, created either without a message or with one.
 */
package com.telnolix.json.parser;

public class JsonClassException extends Exception {

	private static final long serialVersionUID = 4793888992389203166L;
	
	public JsonClassException() {
		super();
	}
	
	public JsonClassException(String message) {
		super(message);
	}

}
