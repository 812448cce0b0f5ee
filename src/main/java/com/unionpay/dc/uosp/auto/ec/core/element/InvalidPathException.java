package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

/**
 * This class represents that the path is invalid
 */
public class InvalidPathException extends IEAIException {
	/**
	 * constructor
	 */
	public InvalidPathException() {
	}

	/**
	 * constructor
	 * @param ErrCode error code
	 */
	public InvalidPathException(int ErrCode) {
		super(ErrCode);
	}
	
	/**
	 * constructor
	 * @param ThePath incorret path
	 */
	public InvalidPathException(String ThePath) {
		super(ThePath);
	}

	/**
	 * constructor
	 * @param TheException Internal exception
	 */
	public InvalidPathException(Exception TheException) {
		super(TheException);
	}
}
