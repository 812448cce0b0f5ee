/*
 * Wraps an exception so its message, which may be null, is reported as the element named error.
 */
package com.telnolix.json.model;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject
public class ExceptionHander {
	private Exception ex;
	
	public ExceptionHander(Exception ex) {
		this.ex = ex;
	}
	
	@JsonElement(name="error")
	public String getMessage() {
		return ex.getMessage();
	}
}
