package com.unionpay.dc.uosp.auto.ec.core.data;

/**
 * The interface represents data type of a Array.
 * 
 * 
 * 
 */

public abstract interface IDataArrayType extends IDataType {

	public abstract String getTypeName();

	public abstract int getDimension();

	public abstract IDataType getBaseItemType();
}
