/*
 * Holds a single shared descriptor for floating point values, created lazily under a lock, whose
 * check accepts null or any value whose text parses as a double.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

/**
 * A type represents float value.
 * 
 * 
 * 
 */

public class FloatType implements IDataType {

	private FloatType() {
	}

	/**
	 * get instance of FloatType.
	 * 
	 * @return
	 */
	public static synchronized IDataType getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new FloatType();
		}
		return INSTANCE;
	}

	public boolean verify(Object TheObj) {
		if (TheObj == null)
			return true;

		boolean ret = true;
		try {
			// The parsed number is discarded and only success counts, so the String "3.5" and the
			// Integer 7 both pass.
			Double.parseDouble(TheObj.toString());
		} catch (Exception ex) {
			ret = false;
		}

		return ret;
	}

	public String getTypeName() {
		return "Float";
	}

	public int getType() {
		return DataTypeNames.TYPE_FLOAT;
	}

	private static FloatType INSTANCE = null;

}
