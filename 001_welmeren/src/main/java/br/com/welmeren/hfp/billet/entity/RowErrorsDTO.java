/*
 * Carries one error row, with sequence, number, description, parameters, type, help text and
 * subtype. Gson maps the fields to keys matching their names, and @ProgressInformation gives the
 * temp-table name. Besides a no-arg constructor, a second constructor builds a row from a
 * ReasonException, and toString lists the error fields for logging.
 */
package br.com.welmeren.hfp.billet.entity;

import com.melratro.ems.healthcare.util.gson.annotation.ProgressInformation;
import com.melratro.framework.dcl.exception.ReasonException;
import com.google.gson.annotations.SerializedName;

@ProgressInformation(tempTableName = "rowErrors")
public class RowErrorsDTO {
	private Integer dtsuid;

	@SerializedName(value = "errorSequence")
	private Integer errorSequence;

	@SerializedName(value = "errorNumber")
	private Integer errorNumber;

	@SerializedName(value = "errorDescription")
	private String errorDescription;

	@SerializedName(value = "errorParameters")
	private String errorParameters;

	/**
	 * Neither constructor changes this default, so rows built from a ReasonException keep it as
	 * their type.
	 */
	@SerializedName(value = "errorType")
	private String errorType = "GP";

	@SerializedName(value = "errorHelp")
	private String errorHelp;

	@SerializedName(value = "errorSubType")
	private String errorSubType;

	/**
	 * Leaves every field but errorType null, and Gson can use it to create instances.
	 */
	public RowErrorsDTO() {
	}

	/**
	 * The error of a business refusal: its number and description come from the reason.
	 */
	public RowErrorsDTO(ReasonException reasonException) {
		// Only the number and description come from the exception; sequence, parameters, help and
		// subtype stay null until their setters are called.
		this.errorNumber = reasonException.getKey();
		this.errorDescription = reasonException.getDescription();
	}
	
	public Integer getDtsuid() {
		return dtsuid;
	}

	public void setDtsuid(Integer dtsuid) {
		this.dtsuid = dtsuid;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getErrorHelp() {
		return errorHelp;
	}

	public void setErrorHelp(String errorHelp) {
		this.errorHelp = errorHelp;
	}

	public Integer getErrorNumber() {
		return errorNumber;
	}

	public void setErrorNumber(Integer errorNumber) {
		this.errorNumber = errorNumber;
	}

	public String getErrorParameters() {
		return errorParameters;
	}

	public void setErrorParameters(String errorParameters) {
		this.errorParameters = errorParameters;
	}

	public Integer getErrorSequence() {
		return errorSequence;
	}

	public void setErrorSequence(Integer errorSequence) {
		this.errorSequence = errorSequence;
	}

	public String getErrorSubType() {
		return errorSubType;
	}

	public void setErrorSubType(String errorSubType) {
		this.errorSubType = errorSubType;
	}

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	@Override
	public String toString() {
		// Fields that are null print as the text "null", as string concatenation does.
		return "RowErrorsDTO [errorSequence=" + errorSequence + ", errorNumber=" + errorNumber + ", errorDescription="
				+ errorDescription + ", errorParameters=" + errorParameters + ", errorType=" + errorType
				+ ", errorHelp=" + errorHelp + ", errorSubType=" + errorSubType + "]";
	}
}
