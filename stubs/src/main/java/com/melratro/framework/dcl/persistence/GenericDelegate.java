/*
 * Stand-in for the maker's framework base class of the web-service beans.
 */
package com.melratro.framework.dcl.persistence;

import java.io.Serializable;

public class GenericDelegate implements Serializable {

	private static final long serialVersionUID = 1L;

	public GenericDelegate(boolean useTransaction) {
	}
}
