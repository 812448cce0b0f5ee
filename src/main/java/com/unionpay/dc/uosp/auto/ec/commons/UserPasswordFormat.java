/*
 * Holds a password format string and a password length; the length is a boxed Integer, so it stays
 * null until set.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

public class UserPasswordFormat {
	
	private String _passwordFormat;
	private java.lang.Integer _passwordLength;
	
	public String getPasswordFormat() {
		return _passwordFormat;
	}
	public void setPasswordFormat(String passwordFormat) {
		this._passwordFormat = passwordFormat;
	}
	public java.lang.Integer getPasswordLength() {
		return _passwordLength;
	}
	public void setPasswordLength(java.lang.Integer passwordLength) {
		this._passwordLength = passwordLength;
	}
	
	
	
	
	
}
