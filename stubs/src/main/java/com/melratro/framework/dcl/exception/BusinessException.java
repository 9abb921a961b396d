/*
 * Stand-in for the maker's framework BusinessException: a refusal of the back end with its
 * reasons.
 */
package com.melratro.framework.dcl.exception;

import java.util.List;

public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	private List<ReasonException> extendedData;

	public BusinessException(List<ReasonException> extendedData) {
		super(extendedData.isEmpty() ? "" : extendedData.get(0).getDescription());
		this.extendedData = extendedData;
	}

	public List<ReasonException> getExtendedData() {
		return extendedData;
	}
}
