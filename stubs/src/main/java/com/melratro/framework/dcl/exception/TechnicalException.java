/*
 * Stand-in for the maker's framework TechnicalException: a checked exception, so that a SOAP
 * fault carries its subclass's detail.
 */
package com.melratro.framework.dcl.exception;

public class TechnicalException extends Exception {

	private static final long serialVersionUID = 1L;

	public TechnicalException(String message) {
		super(message);
	}
}
