/*
 * Thrown by Stack when pop or peek finds no element at the requested position.
 */
package com.telnolix.json.parser;

public class UnderflowException extends Exception {

	private static final long serialVersionUID = -6060724756091948395L;

}
