/*
 * Stand-in for the maker's framework fault bean: the detail of a SOAP fault.
 */
package com.melratro.framework.documentscentral.publication.ws.exception;

public class CheckExceptionsFaultBean {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
