/*
 * Holds a single shared descriptor for binary data, created on first request under a lock, whose
 * check accepts only BinaryObject values or null.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

/**
 * A type represents Binary Data.
 * 
 * 
 * 
 */
public class BinaryType implements IDataType {
	
	private BinaryType(){		
	}
	
	/**
	 * Get the instance of BinaryType.
	 * 
	 * @return
	 */
	public static synchronized IDataType getInstance(){
		if(INSTANCE == null){
			INSTANCE = new BinaryType();
		}
		return INSTANCE;
	}
	
	public boolean verify(Object TheObj) {
		// Null passes the check, so a missing value is valid binary data.
		if(TheObj == null){
			return true;
		}
		return TheObj instanceof BinaryObject;
	}	

	public String getTypeName() {
		return "Binary";
	}

	public int getType() {
		return DataTypeNames.TYPE_BIN;
	}
	
	private static BinaryType INSTANCE = null;

}
