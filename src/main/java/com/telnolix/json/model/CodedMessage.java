/*
 * Pairs an error code with an exception and reports the code and that exception's message as the
 * elements named code and message.
 */
package com.telnolix.json.model;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject
public class CodedMessage {
	private Exception exception;
	/**
	 * The 9999 default is always overwritten by the constructor.
	 */
	private int errorCode = 9999;

	public CodedMessage(int errorCode, Exception exception) {
		this.errorCode = errorCode;
		this.exception = exception;
	}

	@JsonElement(name = "code")
	public int getCode() {
		return errorCode;
	}

	@JsonElement(name = "message")
	public String getMessage() {
		return exception.getMessage();
	}
}
