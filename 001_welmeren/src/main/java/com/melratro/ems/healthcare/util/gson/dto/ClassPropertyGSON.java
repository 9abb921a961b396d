package com.melratro.ems.healthcare.util.gson.dto;

/**
 * One field of a temp-table class: its Java and Progress names, its type (character, integer,
 * decimal, date, logical, or the item class of a list) and, for reports, its column settings.
 */
public class ClassPropertyGSON {

	private String propertyName;
	private String propertyType;
	private String progressFieldName;
	private String getMethodName;
	private ItextPropertiesDTO itextProperty;

	public ClassPropertyGSON(String propertyName, String propertyType, String progressFieldName, ItextPropertiesDTO itextProperty) {
		this.propertyName = propertyName;
		this.propertyType = propertyType;
		this.progressFieldName = progressFieldName;
		this.getMethodName = "get" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		this.itextProperty = itextProperty;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public String getProgressFieldName() {
		return progressFieldName;
	}

	public String getGetMethodName() {
		return getMethodName;
	}

	public ItextPropertiesDTO getItextProperty() {
		return itextProperty;
	}
}
