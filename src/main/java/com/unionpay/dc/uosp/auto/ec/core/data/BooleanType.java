/*
 * Holds a single shared descriptor for boolean values, created on first request under a lock,
 * whose check accepts java.lang.Boolean or null.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

/**
 * A type represents boolean value.
 * 
 * 
 * 
 */

public class BooleanType implements IDataType {

	private BooleanType() {
	}

	/**
	 * Get the instance of BooleanType.
	 * 
	 * @return
	 */
	public static synchronized IDataType getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new BooleanType();
		}
		return INSTANCE;
	}

	public boolean verify(Object TheObj) {
		// Null is accepted here, as in BinaryType and FloatType, so an absent value always
		// verifies.
		if (TheObj == null)
			return true;
		else
			return TheObj instanceof java.lang.Boolean;
	}

	public String getTypeName() {
		return "Boolean";
	}

	public int getType() {
		return DataTypeNames.TYPE_BOOLEAN;
	}

	private static BooleanType INSTANCE = null;

}
