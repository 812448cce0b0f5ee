/*
 * Maps an element's ID, name, description and namespace to JSON fields. Each annotated getter
 * reads a field inherited from AbstractElement, and each setter writes the same field back.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject
public class AbstractElementJ extends AbstractElement {

	/**
	 * Starts with ID 0 until setID supplies the parsed value.
	 */
	public AbstractElementJ() {
		super(0);
	}

	@Override
	@JsonElement(name="ID")
	public int getID() {
		return id;
	}

	/**
	 * Takes the ID as text: "12" stores 12, and a non-numeric value such as "12a" makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public void setID(String sID) {
		id = Integer.valueOf(sID);
	}

	@Override
	@JsonElement(name="Name")
	public String getName() {
		return name;
	}

	@Override
	public void setName(String TheName) {
		name = TheName;
	}

	@Override
	@JsonElement(name="Description")
	public String getDescription() {
		return desc;
	}

	@Override
	public void setDescription(String TheDesc) {
		desc = TheDesc;
	}

	@Override
	@JsonElement(name="NameSpace")
	public String getNameSpace() {
		return _nameSpace;
	}

	@Override
	public void setNameSpace(String NameSpace) {
		_nameSpace = NameSpace;
	}

}
