/*
 * Checked exception that carries only a message, with no cause or code.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

public class InvalidateTaskDefinitionException extends Exception {

	public InvalidateTaskDefinitionException(String msg) {
		super(msg);
	}
}
