/*
 * Stand-in for the maker's framework Layer: where a runtime failure happened.
 */
package com.melratro.framework.dcl.exception;

public enum Layer {
	PERSISTENCE
}
