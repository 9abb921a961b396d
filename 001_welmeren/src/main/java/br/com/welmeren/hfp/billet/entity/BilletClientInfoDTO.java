/*
 * Holds one contracting-party row of the Progress temp-table tmpBilletClientInfo. Gson fills each
 * field from the key in its SerializedName, and BilletLayout reads the getters to build the party
 * frame of the PDF. Every column starts at 0 or an empty string, so a row that omits a column
 * still yields text such as "0 - " instead of "null". The class offers only getters, so values
 * reach it through Gson reflection.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressIgnore;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressInformation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Contracting party (payer) of an invoice: name, document and address. billetSendMethod 0 is
 * printed, 1 e-mail, 2 online.
 */
@ProgressInformation(tempTableName = "tmpBilletClientInfo")
@LayoutConfiguratorElementDomain(domain = "BILLET_CLIENT")
public class BilletClientInfoDTO extends GenericEntity {

	/**
	 * Printed before the name on BilletLayout's name row; for example, code 0 with an empty name
	 * gives "0 - ".
	 */
	@SerializedName("cd-contratante")
	@LayoutConfiguratorElement(fieldDescription = "Codigo do Contratante")
	private Integer contractingPartyCode = 0;

	@SerializedName("nm-contratante")
	@LayoutConfiguratorElement(fieldDescription = "Nome do Contratante")
	private String contractingPartyName = "";

	/**
	 * Shown after the prefix "CNPJ/CPF: " on the same row as the name.
	 */
	@SerializedName("nr-cgc-cpf")
	@LayoutConfiguratorElement(fieldDescription = "CNPJ/CPF")
	private String cgcCpf = "";

	@SerializedName("in-tipo-pessoa")
	@LayoutConfiguratorElement(fieldDescription = "Tipo de Pessoa")
	private String personType = "";

	@SerializedName("en-rua")
	@LayoutConfiguratorElement(fieldDescription = "Rua")
	private String street = "";

	@SerializedName("en-complemento")
	@LayoutConfiguratorElement(fieldDescription = "Complemento")
	private String complement = "";

	@SerializedName("en-referencia")
	@LayoutConfiguratorElement(fieldDescription = "Referencia")
	private String reference = "";

	@SerializedName("en-bairro")
	@LayoutConfiguratorElement(fieldDescription = "Bairro")
	private String neighborhood = "";

	@SerializedName("nm-cidade")
	@LayoutConfiguratorElement(fieldDescription = "Cidade")
	private String cityName = "";

	/**
	 * Joined with the city as "city - uf" on the frame's first row.
	 */
	@SerializedName("en-uf")
	@LayoutConfiguratorElement(fieldDescription = "UF")
	private String uf = "";

	@SerializedName("en-cep")
	@LayoutConfiguratorElement(fieldDescription = "CEP")
	private String cep = "";

	/**
	 * Unlike the columns above, this one has no LayoutConfiguratorElement.
	 */
	@SerializedName("in-envio-boleto")
	private Integer billetSendMethod = 0;

	/**
	 * ProgressIgnore makes GSONUtils' Gson skip this list when reading and when writing, so a
	 * temp-table record never fills it. It starts empty, and the getter returns the live list, so
	 * anything added through the getter changes this entity.
	 */
	@ProgressIgnore
	private List<BilletIRDemonstrative> billetIRDemonstrativeList = new ArrayList<BilletIRDemonstrative>();

	public Integer getContractingPartyCode() {
		return contractingPartyCode;
	}

	public String getContractingPartyName() {
		return contractingPartyName;
	}

	public String getCgcCpf() {
		return cgcCpf;
	}

	public String getPersonType() {
		return personType;
	}

	public String getStreet() {
		return street;
	}

	public String getComplement() {
		return complement;
	}

	public String getReference() {
		return reference;
	}

	public String getNeighborhood() {
		return neighborhood;
	}

	public String getCityName() {
		return cityName;
	}

	public String getUf() {
		return uf;
	}

	public String getCep() {
		return cep;
	}

	public Integer getBilletSendMethod() {
		return billetSendMethod;
	}

	public List<BilletIRDemonstrative> getBilletIRDemonstrativeList() {
		return billetIRDemonstrativeList;
	}
}
