/*
 * Maps a parameter definition to JSON with name, read-only flag, type name and description. The
 * type is written by name and rebuilt through UnMarshallingHelper.reverToType.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.data.VoidType;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject
public class ParameterDefJ extends ParameterDef {
	public ParameterDefJ() {
		// The default is an empty name with VoidType until the mapper's setters fill it in.
		super("", VoidType.getInstance());
	}

	/**
	 * Copies the name, read-only flag, type and description from an existing definition.
	 */
	public ParameterDefJ(ParameterDef paramdef) {
		this.setName(paramdef.getName());
		this.setReadOnly(paramdef.isReadOnly());
		super.setType(paramdef.getType());
		this.setDescription(paramdef.getDescription());
	}

	/**
	 * The "Name" and "ReadOnly" annotations sit on the setters here, while the other properties
	 * annotate their getters.
	 */
	@Override
	@JsonElement(name = "Name")
	public void setName(String Name) {
		super.setName(Name);
	}

	@Override
	public String getName() {
		return super.getName();
	}

	@Override
	@JsonElement(name = "ReadOnly")
	public void setReadOnly(boolean readOnly) {
		super.setReadOnly(readOnly);
	}

	public boolean getReadOnly() {
		return super.isReadOnly();
	}

	@JsonElement(name = "IEAIType")
	public String getIEAIType() {
		// Writes the type by its name, which setIEAIType converts back into a type object.
		return super.getTypeName();
	}

	public void setIEAIType(String Type) {
		super.setType(UnMarshallingHelper.reverToType(Type));
	}

	@Override
	@JsonElement(name = "Description")
	public String getDescription() {
		return super.getDescription();
	}

	@Override
	public void setDescription(String Desc) {
		super.setDescription(Desc);
	}

}
