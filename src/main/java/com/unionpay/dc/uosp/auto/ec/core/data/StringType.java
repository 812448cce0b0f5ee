/*
 * Lazily created singleton data type whose verify accepts null or an actual String instance only,
 * so a StringBuilder or Integer fails; it reports code 2.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

public class StringType implements IDataType
{

	public static synchronized IDataType getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new StringType();
		}
		return INSTANCE;
	}

	public boolean verify(Object obj) {
		if (obj == null) {
			return true;
		}
		return obj instanceof String;
	}

	public String getTypeName() {
		return "String";
	}

	public int getType() {
		return 2;
	}

	private StringType() {
	}

	private static StringType INSTANCE = null;

}
