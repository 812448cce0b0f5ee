package com.unionpay.dc.uosp.auto.ec.core.validator;

public interface IValidationStatusListener {
	
	/**
	 * Informational status
	 * @param Info
	 */
	public void info(String Info);

	/**
	 * Warning status
	 * @param Warn
	 */
	public void warn(String Warn);
	
	/**
	 * Error status
	 * @param Error
	 */
	public void error(String Error);

}
