/*
 * Gson-mapped criterion of a bank configuration: its own code, the configuration code, a
 * description, a process-type code, two debit flags and eight instruction text lines. The
 * no-argument constructor sets every field to zero, an empty string or false, so fields missing
 * from the JSON keep those values and do not become null when Gson builds the object through that
 * constructor. Accessors read and write fields with no checks or conversion.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BankConfigurationCriterDTO {
	
	/**
	 * This is the criterion's own code; every numeric code in this class is a BigDecimal.
	 */
	@SerializedName("cdd-config-financ-criter")
	private BigDecimal code;
	
	/**
	 * This is read from the same JSON key as BankConfigurationDTO.code.
	 */
	@SerializedName("cdd-config-financ")
	private BigDecimal bankConfigurationCode;
	
	@SerializedName("des-config-financ-criter")
	private String description;
	
	@SerializedName("idi-tip-proces-instruc")
	private Integer processType;
	
	/**
	 * Both debit flags are boxed Booleans: false by default, but a setter given null stores null.
	 */
	@SerializedName("log-instruc-db-autom")
	private Boolean isAutomaticDebit;
	
	@SerializedName("log-instruc-db-produc")
	private Boolean isProductionDebit;
	
	/**
	 * There are eight instruction lines, 01 to 08, each mapped to its own des-instruc key and each
	 * defaulting to an empty string.
	 */
	@SerializedName("des-instruc-01")
	private String billetInstruction01;
	
	@SerializedName("des-instruc-02")
	private String billetInstruction02;
	
	@SerializedName("des-instruc-03")
	private String billetInstruction03;
	
	@SerializedName("des-instruc-04")
	private String billetInstruction04;
	
	@SerializedName("des-instruc-05")
	private String billetInstruction05;
	
	@SerializedName("des-instruc-06")
	private String billetInstruction06;
	
	@SerializedName("des-instruc-07")
	private String billetInstruction07;
	
	@SerializedName("des-instruc-08")
	private String billetInstruction08;
	
	/**
	 * Each zero is a fresh new BigDecimal(0), with scale 0, equal to BigDecimal.ZERO under
	 * compareTo and equals.
	 */
	public BankConfigurationCriterDTO() {
		this.code = new BigDecimal(0);
		this.bankConfigurationCode = new BigDecimal(0);
		this.description = "";
		this.processType = 0;
		this.isAutomaticDebit = false;
		this.isProductionDebit = false;
		this.billetInstruction01 = "";
		this.billetInstruction02 = "";
		this.billetInstruction03 = "";
		this.billetInstruction04 = "";
		this.billetInstruction05 = "";
		this.billetInstruction06 = "";
		this.billetInstruction07 = "";
		this.billetInstruction08 = "";
	}
	
	
	public BigDecimal getCode() {
		return code;
	}

	/**
	 * Setters store the argument as given, so null replaces the constructor default and later
	 * readers get null.
	 */
	public void setCode(BigDecimal code) {
		this.code = code;
	}

	public BigDecimal getBankConfigurationCode() {
		return bankConfigurationCode;
	}

	public void setBankConfigurationCode(BigDecimal bankConfigurationCode) {
		this.bankConfigurationCode = bankConfigurationCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getProcessType() {
		return processType;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	public Boolean getIsAutomaticDebit() {
		return isAutomaticDebit;
	}

	public void setIsAutomaticDebit(Boolean isAutomaticDebit) {
		this.isAutomaticDebit = isAutomaticDebit;
	}

	public Boolean getIsProductionDebit() {
		return isProductionDebit;
	}

	public void setIsProductionDebit(Boolean isProductionDebit) {
		this.isProductionDebit = isProductionDebit;
	}

	/**
	 * Each instruction getter returns the stored string unchanged, with no trimming or padding to
	 * a line length.
	 */
	public String getBilletInstruction01() {
		return billetInstruction01;
	}

	public void setBilletInstruction01(String billetInstruction01) {
		this.billetInstruction01 = billetInstruction01;
	}

	public String getBilletInstruction02() {
		return billetInstruction02;
	}

	public void setBilletInstruction02(String billetInstruction02) {
		this.billetInstruction02 = billetInstruction02;
	}

	public String getBilletInstruction03() {
		return billetInstruction03;
	}

	public void setBilletInstruction03(String billetInstruction03) {
		this.billetInstruction03 = billetInstruction03;
	}

	public String getBilletInstruction04() {
		return billetInstruction04;
	}

	public void setBilletInstruction04(String billetInstruction04) {
		this.billetInstruction04 = billetInstruction04;
	}

	public String getBilletInstruction05() {
		return billetInstruction05;
	}

	public void setBilletInstruction05(String billetInstruction05) {
		this.billetInstruction05 = billetInstruction05;
	}

	public String getBilletInstruction06() {
		return billetInstruction06;
	}

	public void setBilletInstruction06(String billetInstruction06) {
		this.billetInstruction06 = billetInstruction06;
	}

	public String getBilletInstruction07() {
		return billetInstruction07;
	}

	public void setBilletInstruction07(String billetInstruction07) {
		this.billetInstruction07 = billetInstruction07;
	}

	public String getBilletInstruction08() {
		return billetInstruction08;
	}

	public void setBilletInstruction08(String billetInstruction08) {
		this.billetInstruction08 = billetInstruction08;
	}
}
