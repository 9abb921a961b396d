/*
 * Stand-in for the maker's framework MelratroRuntimeException.
 */
package com.melratro.framework.dcl.exception;

public class MelratroRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MelratroRuntimeException(Layer layer, Exception cause) {
		super(layer + ": " + cause.getMessage(), cause);
	}
}
