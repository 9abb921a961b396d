package com.melratro.ems.healthcare.util.gson.dto;

import java.util.List;

/**
 * One temp-table to write: the row class and its rows.
 */
public class ParametersGSON {

	private Class<?> tempTableClass;
	private List<?> rows;

	public ParametersGSON(Class<?> tempTableClass, List<?> rows) {
		this.tempTableClass = tempTableClass;
		this.rows = rows;
	}

	public Class<?> getTempTableClass() {
		return tempTableClass;
	}

	public List<?> getRows() {
		return rows;
	}
}
