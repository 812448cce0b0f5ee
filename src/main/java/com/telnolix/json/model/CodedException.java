/*
 * Checked exception that carries a numeric error code with its message, exposed through a
 * CodedMessage under the element named error.
 */
package com.telnolix.json.model;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject
public class CodedException extends Exception {
	private static final long serialVersionUID = 1L;
	private CodedMessage codedExceptionMessage;
	
	public CodedException(int errorCode, String message) {
		super(message);
		codedExceptionMessage = new CodedMessage(errorCode, new Exception(message));
	}
	
	public CodedException(int errorCode, Exception exception) {
		// Exception(Throwable) sets this exception's own message to the cause's toString, while
		// the CodedMessage reports the cause's getMessage.
		super(exception);
		codedExceptionMessage = new CodedMessage(errorCode, exception);
	}
	
	@JsonElement(name="error")
	public CodedMessage getError() {
		return codedExceptionMessage;
	}
	
	
}
