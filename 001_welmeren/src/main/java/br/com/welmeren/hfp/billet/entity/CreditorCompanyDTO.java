/*
 * Gathers the creditor company's details as ten String fields, each mapped by Gson to the JSON key
 * in its SerializedName. Each field also carries a LayoutConfiguratorElement fieldDescription
 * label. The class itself is tagged with domain CREDITOR, so reflection over this class finds all
 * ten labelled fields under that one domain. The constructor sets every field to an empty string,
 * so a field that was never set reads as an empty string, not null.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.google.gson.annotations.SerializedName;

/**
 * The domain string sits on the class, and the labels sit on the fields; both are needed to pair a
 * label with this domain.
 */
@LayoutConfiguratorElementDomain(domain="CREDITOR")
public class CreditorCompanyDTO extends GenericEntity {
	
	@SerializedName("nm-operadora-credor")
	@LayoutConfiguratorElement(fieldDescription="Nome da Operadora") 
	private String creditorName;

	/**
	 * Kept as a String, so leading zeros and any punctuation in the incoming value are stored
	 * unchanged.
	 */
	@SerializedName("nr-cgc-credor")
	@LayoutConfiguratorElement(fieldDescription="CNPJ")
	private String creditorCgc;
	
	@SerializedName("nr-registro-ans")
	@LayoutConfiguratorElement(fieldDescription="Numero Registro ANS")
	private String creditorAns;
	
	@SerializedName("en-rua-credor")
	@LayoutConfiguratorElement(fieldDescription="Rua")
	private String creditorStreet;
	
	@SerializedName("en-bairro-credor")
	@LayoutConfiguratorElement(fieldDescription="Bairro")
	private String creditorNeighborhood;
	
	@SerializedName("en-uf-credor")
	@LayoutConfiguratorElement(fieldDescription="UF")
	private String creditorUF;
	
	@SerializedName("en-cep-credor")
	@LayoutConfiguratorElement(fieldDescription="CEP")
	private String creditorCep;
	
	@SerializedName("nm-cidade-credor")
	@LayoutConfiguratorElement(fieldDescription="Cidade")
	private String creditorCityName;
	
	@SerializedName("nr-telefone-credor")
	@LayoutConfiguratorElement(fieldDescription="Telefone")
	private String creditorPhone;
	
	@SerializedName("nr-inscricao-municipal")
	@LayoutConfiguratorElement(fieldDescription="Inscricao Municipal")
	private String cityRegisterNumber;
	
	/**
	 * With empty-string defaults, any field can be printed or concatenated without a null check,
	 * provided no setter has been passed null.
	 */
	public CreditorCompanyDTO() {
		this.creditorName = "";
		this.creditorCgc = "";
		this.creditorAns = "";
		this.creditorStreet = "";
		this.creditorNeighborhood = "";
		this.creditorUF = "";
		this.creditorCep = "";
		this.creditorCityName = "";
		this.creditorPhone = "";
		this.cityRegisterNumber = "";
	}

	public String getCreditorName() {
		return creditorName;
	}

	/**
	 * Setters store whatever they receive, null included, and replace the empty default.
	 */
	public void setCreditorName(String creditorName) {
		this.creditorName = creditorName;
	}

	public String getCreditorCgc() {
		return creditorCgc;
	}

	public void setCreditorCgc(String creditorCgc) {
		this.creditorCgc = creditorCgc;
	}
	
	public String getCreditorAns() {
		return creditorAns;
	}

	public void setCreditorAns(String creditorAns) {
		this.creditorAns = creditorAns;
	}

	public String getCreditorStreet() {
		return creditorStreet;
	}

	public void setCreditorStreet(String creditorStreet) {
		this.creditorStreet = creditorStreet;
	}

	public String getCreditorNeighborhood() {
		return creditorNeighborhood;
	}

	public void setCreditorNeighborhood(String creditorNeighborhood) {
		this.creditorNeighborhood = creditorNeighborhood;
	}

	public String getCreditorUF() {
		return creditorUF;
	}

	public void setCreditorUF(String creditorUF) {
		this.creditorUF = creditorUF;
	}

	public String getCreditorCep() {
		return creditorCep;
	}

	public void setCreditorCep(String creditorCep) {
		this.creditorCep = creditorCep;
	}

	public String getCreditorCityName() {
		return creditorCityName;
	}

	public void setCreditorCityName(String creditorCityName) {
		this.creditorCityName = creditorCityName;
	}

	public String getCreditorPhone() {
		return creditorPhone;
	}

	public void setCreditorPhone(String creditorPhone) {
		this.creditorPhone = creditorPhone;
	}

	public String getCityRegisterNumber() {
		return cityRegisterNumber;
	}

	public void setCityRegisterNumber(String cityRegisterNumber) {
		this.cityRegisterNumber = cityRegisterNumber;
	}
}
