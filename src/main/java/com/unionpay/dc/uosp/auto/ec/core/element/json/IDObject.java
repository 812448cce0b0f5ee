/*
 * Holds one integer ID, exposed as the "ID" JSON element. The no-argument constructor leaves it at
 * 0.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject
public class IDObject {
	
	protected int id;
	/**
	 * constructor
	 */
	public IDObject() {

	}

	public IDObject(int ID) {
		id = ID;
	}

	@JsonElement(name = "ID")
	public int getID() {
		return id;
	}

	public void setID(int ID) {
		this.id = ID;
	}

}
