/*
 * Lazily created singleton data type whose verify accepts only null and rejects every non-null
 * object; it reports the name "Void" and code 8.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

public class VoidType implements IDataType
{

	public static synchronized IDataType getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new VoidType();
		}
		return INSTANCE;
	}

	public boolean verify(Object obj) {
		if (obj != null) {
			return false;
		}
		return true;
	}

	public String getTypeName() {
		return "Void";
	}

	public int getType() {
		return 8;
	}

	private VoidType() {
	}

	private static VoidType INSTANCE = null;
}
