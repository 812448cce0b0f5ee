/*
 * Signals a data type failure that carries either a numeric code or a wrapped cause, and
 * getMessage reports whichever one is set.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.ProviderException;

/**
 * A exception represents all kinds of exceptions.
 * 
 * 
 * 
 */

public class DataTypeException extends ProviderException {

	public DataTypeException() {
		this(UNKNOWN_EXCEPTION);
	}
	
	/**
	 * With no cause stored, getMessage returns the code as text, so UN_COMPATIBLE_TYPE yields "1".
	 */
	public DataTypeException(int TheExceptionType) {
		this._errCode = TheExceptionType;
		this._exception = null;		
	}
	
	/**
	 * Wrapping a cause sets the code to -1, and the cause's own message is reported instead.
	 */
	public DataTypeException(Exception TheException) {
		this._errCode = -1;
		this._exception = TheException;		
	}
	
	public String getMessage(){
		if (this._exception != null)
			return this._exception.getMessage();
		else
			return String.valueOf(_errCode);
	}

	private int _errCode = UNKNOWN_EXCEPTION;
	private Exception _exception = null;

	public static final int UNKNOWN_EXCEPTION = -1;
	public static final int UNKNOWN_DATA_TYPE = 0;
	public static final int UN_COMPATIBLE_TYPE = 1;

}
