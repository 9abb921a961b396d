/*
 * Gson-mapped bank configuration: bank and billet-type codes, account and agency with separate
 * check digits, covenant, carrier and modality codes, billet texts, two flags, and a list of
 * BankConfigurationCriterDTO criteria. The constructor fills every field with zero, an empty
 * string, false or an empty list, except isPrintBillet, which starts true. Getters and setters
 * pass values through unchanged.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BankConfigurationDTO {
	
	@SerializedName("cdd-config-financ")
	private BigDecimal code;
	
	@SerializedName("des-config-financ")
	private String description;
	
	@SerializedName("idi-tip-boleto")
	private Integer billetType;
	
	@SerializedName("idi-tip-instit-bcia")
	private Integer bankEnum;
	
	/**
	 * Account and agency numbers and their check digits are separate BigDecimal values, each
	 * defaulting to 0, and nothing here joins a digit to its number.
	 */
	@SerializedName("cdd-cont-corren")
	private BigDecimal account;
	
	@SerializedName("cdd-digito-cont-corren")
	private BigDecimal accountDv;
	
	@SerializedName("cdd-agenc")
	private BigDecimal agency;
	
	@SerializedName("cdd-digito-agenc")
	private BigDecimal agencyDv;
	
	@SerializedName("cdd-conven-bcio")
	private BigDecimal covenantCode;
	
	@SerializedName("cdd-portad")
	private BigDecimal carrier;
	
	@SerializedName("cdd-portad-modalid")
	private BigDecimal carrierModalidity;
	
	@SerializedName("nom-espec")
	private String specie;
	
	@SerializedName("nom-aceite")
	private String acceptance;
	
	@SerializedName("log-cobr-reg")
	private Boolean isRegisteredCollection;
	
	@SerializedName("nom-local-atendim")
	private String paymentPlace;
	
	/**
	 * This is the only flag in either configuration DTO that starts true, so JSON without
	 * log-imprime-boleto leaves it true when Gson uses the constructor.
	 */
	@SerializedName("log-imprime-boleto")
	private Boolean isPrintBillet;
	
    /**
     * It has no SerializedName, so under Gson's default naming its key is
     * bankConfigurationCriterList; it starts as an empty ArrayList and becomes null only if a
     * setter passes null.
     */
    private List<BankConfigurationCriterDTO> bankConfigurationCriterList;
	
	/**
	 * Every BigDecimal default is a fresh zero instance, and every string starts empty, not null.
	 */
	public BankConfigurationDTO() {
		this.code = new BigDecimal(0);
		this.description = "";
		this.billetType = 0;
		this.bankEnum = 0;
		this.account = new BigDecimal(0);
		this.accountDv = new BigDecimal(0);
		this.agency = new BigDecimal(0);
		this.agencyDv = new BigDecimal(0);
		this.covenantCode = new BigDecimal(0);
		this.carrier = new BigDecimal(0);
		this.carrierModalidity = new BigDecimal(0);
		this.paymentPlace = "";
		this.specie = "";
		this.acceptance = "";
		this.isRegisteredCollection = false;
		this.isPrintBillet = true;
		this.bankConfigurationCriterList = new ArrayList<BankConfigurationCriterDTO>();
	}
	
	
	public BigDecimal getCode() {
		return code;
	}

	public void setCode(BigDecimal code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getBilletType() {
		return billetType;
	}

	public void setBilletType(Integer billetType) {
		this.billetType = billetType;
	}
	
	public Integer getBankEnum() {
		return bankEnum;
	}

	public void setBankEnum(Integer bankEnum) {
		this.bankEnum = bankEnum;
	}
	
	public BigDecimal getAccount() {
		return account;
	}

	public void setAccount(BigDecimal account) {
		this.account = account;
	}
	
	public BigDecimal getAccountDv() {
		return accountDv;
	}

	public void setAccountDv(BigDecimal accountDv) {
		this.accountDv = accountDv;
	}

	public BigDecimal getAgency() {
		return agency;
	}

	public void setAgency(BigDecimal agency) {
		this.agency = agency;
	}

	public BigDecimal getAgencyDv() {
		return agencyDv;
	}

	public void setAgencyDv(BigDecimal agencyDv) {
		this.agencyDv = agencyDv;
	}

	public BigDecimal getCovenantCode() {
		return covenantCode;
	}

	public void setCovenantCode(BigDecimal covenantCode) {
		this.covenantCode = covenantCode;
	}

	public BigDecimal getCarrier() {
		return carrier;
	}

	public void setCarrier(BigDecimal carrier) {
		this.carrier = carrier;
	}
	
	public BigDecimal getCarrierModalidity() {
		return carrierModalidity;
	}

	public void setCarrierModalidity(BigDecimal carrierModalidity) {
		this.carrierModalidity = carrierModalidity;
	}


	public String getSpecie() {
		return specie;
	}

	public void setSpecie(String specie) {
		this.specie = specie;
	}

	public String getAcceptance() {
		return acceptance;
	}

	public void setAcceptance(String acceptance) {
		this.acceptance = acceptance;
	}

	public Boolean getIsRegisteredCollection() {
		return isRegisteredCollection;
	}

	public void setIsRegisteredCollection(Boolean isRegisteredCollection) {
		this.isRegisteredCollection = isRegisteredCollection;
	}

	public String getPaymentPlace() {
		return paymentPlace;
	}

	public void setPaymentPlace(String paymentPlace) {
		this.paymentPlace = paymentPlace;
	}

	public Boolean getIsPrintBillet() {
		return isPrintBillet;
	}

	public void setIsPrintBillet(Boolean logPrintBillet) {
		this.isPrintBillet = logPrintBillet;
	}

	/**
	 * Returns the live list, so criteria added through it change this configuration.
	 */
	public List<BankConfigurationCriterDTO> getBankConfigurationCriterList() {
		return bankConfigurationCriterList;
	}
	
	/**
	 * Stores the list reference, so later changes made through the passed list show up here.
	 */
	public void setBankConfigurationCriterList(List<BankConfigurationCriterDTO> bankConfigurationCriterList) {
		this.bankConfigurationCriterList = bankConfigurationCriterList;
	}
}
