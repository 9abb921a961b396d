/*
 * Stand-in for the maker's framework ReasonException: one reason of a business refusal.
 */
package com.melratro.framework.dcl.exception;

public class ReasonException extends Exception {

	private static final long serialVersionUID = 1L;

	private Integer key;

	private String description;

	public ReasonException(Integer key, String description) {
		super(description);
		this.key = key;
		this.description = description;
	}

	public Integer getKey() {
		return key;
	}

	public String getDescription() {
		return description;
	}
}
