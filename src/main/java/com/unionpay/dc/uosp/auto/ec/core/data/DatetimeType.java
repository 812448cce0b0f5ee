/*
 * Provides one shared, lazily created descriptor for date-time values, which accepts null or any
 * java.util.Date and reports the date type code.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import java.util.Date;

/**
 * A type represents Datetime Data.
 * 
 * 
 * 
 */

public class DatetimeType implements IDataType {
	
	private DatetimeType(){		
	}
	
	/**
	 * get DatetimeFormat string
	 * @return
	 */
	public static String getDatetimeFormat(){
		return DATETIME_FORMAT;
	}
	
	/**
	 * Get the Instance of Datetime Type.
	 * 
	 * @return
	 */
	public static synchronized IDataType getInstance(){
		// The synchronized method keeps two threads from each creating an instance.
		if (INSTANCE == null){
			INSTANCE = new DatetimeType();
		}
		
		return INSTANCE;
	}

	public boolean verify(Object TheObj) {
		// Null counts as valid, so an absent value passes verification.
		if (TheObj == null)
			return true;
		else
			return (TheObj instanceof Date);
	}

	public String getTypeName() {
		return "Datetime";
	}

	public int getType() {
		return DataTypeNames.TYPE_DATE;
	}
	
	private static DatetimeType INSTANCE = null;
	public static final String DATETIME_FORMAT = "MM/dd/yyyy HH:mm:ss";

}
