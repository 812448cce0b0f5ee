/*
 * Wraps an environment variant for JSON, mapping its ID, name, namespace, value and data type. The
 * type is written as a type name and read back through UnMarshallingHelper.reverToType.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/EnvVariants/EnvVariant", name = "EnvVariant")
public class EnvVariantJ extends EnvVariant {
	
	public EnvVariantJ(){
			
		// The no-argument constructor uses the name "var" and ID 0 so the mapper can create an
		// instance before its setters run.
		super("var", 0);
	}
	
	/**
	 * constructor
	 */
	public EnvVariantJ(String TheName, int TheID) {
		super(TheName, TheID);
	}
	
	public EnvVariantJ(EnvVariant TheEnv){
		super(TheEnv.getName(),TheEnv.getID());
		// The data type is copied before the value, so the value is set on a variant that already
		// has the source's type.
		super.setDataType(TheEnv.getDataType());
		try {
			super.setValue(TheEnv.getValue());
		} catch (DataTypeException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	@JsonElement(name="ID")
	public int getID() {
		return super.getID();
	}
	
	public void setID(int id){
		this.id=id;
	}

	@Override
	@JsonElement(name="Name")
	public String getName() {
		return super.getName();
	}
	
	@Override
	public void setName(String name) throws InvalidNameException{
		super.setName(name);
	}
	
	@Override
	@JsonElement(name="NameSpace")
	public String getNameSpace() {
		return super.getNameSpace();
	}

	@Override
	public void setNameSpace(String nameSpace) {
		super.setNameSpace(nameSpace);
	}
	
	@JsonElement(name="IEAIType")
	public String getIEAIType() {
		// Throws NullPointerException if no data type has been set.
		return super.getDataType().getTypeName();
	}
	
	public void setIEAIType(String theType) {
		super.setDataType(UnMarshallingHelper.reverToType(theType));
	}

	@Override
	@JsonElement(name="Value")
	public Object getValue(){
		return super.getValue();
	}
	
	@Override
	public void setValue(Object TheValue) throws DataTypeException {
		super.setValue(TheValue);
	}
	
}
