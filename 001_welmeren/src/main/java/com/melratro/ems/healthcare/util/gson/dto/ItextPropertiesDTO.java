/*
 * Immutable holder of one report column's settings, filled from an annotation's values. The width
 * arrives as text and is kept as a float. The field initialisers matter only until the constructor
 * runs, because it overwrites every field.
 */
package com.melratro.ems.healthcare.util.gson.dto;

/**
 * The column settings read from an ItextLayoutInformation or ItextCustomLayoutInformation.
 */
public class ItextPropertiesDTO {

	private String columnName = "";
	private int titleColumnAlignment;
	private int textColumnAlignment;
	private float columnWidth;
	private String fieldFormatColumn = "";
	private Boolean isContractingPartyField = false;

	public ItextPropertiesDTO(String columnName, int titleColumnAlignment, int textColumnAlignment, String columnWidth,
			String fieldFormatColumn, Boolean isContractingPartyField) {
		this.columnName = columnName;
		this.titleColumnAlignment = titleColumnAlignment;
		this.textColumnAlignment = textColumnAlignment;
		// Float.parseFloat turns "10" into 10.0f and "12" into 12.0f. Non-numeric text throws
		// NumberFormatException and the object is never built; null throws NullPointerException.
		this.columnWidth = Float.parseFloat(columnWidth);
		this.fieldFormatColumn = fieldFormatColumn;
		this.isContractingPartyField = isContractingPartyField;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getTitleColumnAlignment() {
		return titleColumnAlignment;
	}

	public int getTextColumnAlignment() {
		return textColumnAlignment;
	}

	public float getColumnWidth() {
		return columnWidth;
	}

	public String getFieldFormatColumn() {
		return fieldFormatColumn;
	}

	public Boolean getIsContractingPartyField() {
		return isContractingPartyField;
	}
}
