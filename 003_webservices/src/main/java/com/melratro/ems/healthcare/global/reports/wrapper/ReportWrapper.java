package com.melratro.ems.healthcare.global.reports.wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a report request, by name, in the order they came.
 */
public class ReportWrapper {

	private Map<String, String> params = new LinkedHashMap<String, String>();

	public Map<String, String> getParams() {
		return params;
	}

	public String getParam(String name) {
		return params.get(name);
	}
}
