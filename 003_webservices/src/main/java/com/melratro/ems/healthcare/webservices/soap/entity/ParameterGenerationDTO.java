package com.melratro.ems.healthcare.webservices.soap.entity;

/**
 * A named parameter of a web-service request (temp-table tmpParameterGeneration).
 */
public class ParameterGenerationDTO {

	private String parameterName = "";

	private String parameterValue = "";

	public String getParameterName() {
		return parameterName;
	}

	public String getParameterValue() {
		return parameterValue;
	}
}
