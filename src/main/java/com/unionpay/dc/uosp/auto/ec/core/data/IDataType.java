package com.unionpay.dc.uosp.auto.ec.core.data;

import java.io.Serializable;

/**
 * The interface represents all kinds of types of data item.
 * 
 * 
 * 
 */

public abstract interface IDataType extends Serializable {

	/**
	 * Verify whether an object is or not the type.
	 * 
	 * @param TheObj
	 *            an object will be verified
	 * @return true means TheObj is data of such type, false means TheObj is not
	 *         data of such type.
	 */
	public abstract boolean verify(Object TheObj);

	public abstract String getTypeName();

	public abstract int getType();
}
