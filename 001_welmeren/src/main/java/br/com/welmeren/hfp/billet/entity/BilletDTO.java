/*
 * Holds one billet record exchanged as JSON, with Gson's @SerializedName mapping the hyphenated
 * keys onto plan, contract, contracting party and lotation fields, plus four child lists of
 * events, beneficiaries, movements and messages. Scalar fields start at zero, empty or
 * current-time values, so a new or partly deserialized instance has no null scalars. The four
 * lists start null until a setter fills them. Fields tagged @LayoutConfiguratorElement carry a
 * readable label under the class-level "INVOICE" domain. Apart from one date formatter, every
 * member is a plain getter or setter.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressIgnore;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextData;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@LayoutConfiguratorElementDomain(domain = "INVOICE")
public class BilletDTO extends GenericEntity {

	/**
	 * Both temporary keys default to 0 and carry only a JSON key, with no layout label.
	 */
	@SerializedName("id-fatura-aux")
	private Integer temporaryKeyInvoice = 0;
	
	@SerializedName("id-nota-aux")
	private Integer temporaryKeyBillet = 0;
	
	@SerializedName("cd-modalidade")
	@LayoutConfiguratorElement(fieldDescription = "Modalidade do Plano")
	private Integer modalityCode = 0;
	
	@SerializedName("nr-ter-adesao")
	@LayoutConfiguratorElement(fieldDescription = "Numero do Contrato")
	private Integer termCode = 0;

	@SerializedName("cd-convenio")
	@LayoutConfiguratorElement(fieldDescription = "Codigo do Convenio")
	private Integer convenantCode = 0;

	/**
	 * Kept as a raw Integer code that defaults to 0, and nothing in this class interprets its
	 * values.
	 */
	@SerializedName("in-tipo-nota")
	private Integer billetTypeEnum = 0;
	
	/**
	 * Starts as BigDecimal.valueOf(0), so arithmetic on an untouched instance starts from zero
	 * instead of failing on null.
	 */
	@SerializedName("vl-total")
	@LayoutConfiguratorElement(fieldDescription = "Valor Total do Contrato")
	private BigDecimal totalValue = BigDecimal.valueOf(0);
	
	@SerializedName("cdn-plano-ans")
	@LayoutConfiguratorElement(fieldDescription = "Codigo do Plano ANS")
	private String ansPlanCode = "";
	
	@SerializedName("cd-plano")
	@LayoutConfiguratorElement(fieldDescription = "Codigo do Plano")
	private Integer planCode = 0;
	
	@SerializedName("nm-plano")
	@LayoutConfiguratorElement(fieldDescription = "Nome do Plano")
	private String planName = "";
	
	@SerializedName("cd-tipo-plano")
	@LayoutConfiguratorElement(fieldDescription = "Codigo do Tipo do Plano")
	private Integer planTypeCode = 0;
	
	@SerializedName("nm-tipo-plano")
	@LayoutConfiguratorElement(fieldDescription = "Tipo do Plano")
	private String planTypeName = "";
	
	/**
	 * Defaults to the construction time, so a record whose JSON lacks "dt-inicio-contrato" still
	 * formats to a date instead of failing.
	 */
	@SerializedName("dt-inicio-contrato")
	@LayoutConfiguratorElement(fieldDescription = "Data de Inicio do Contrato")
	private Date initTermDate = new Date();
	
	@SerializedName("cd-contrat-origem")
	@LayoutConfiguratorElement(fieldDescription = "Codigo Contratante Origem")
	private Integer contractingPartyOriginCode = 0;
	
	@SerializedName("nm-contratante-origem")
	@LayoutConfiguratorElement(fieldDescription = "Nome Contratante Origem")
	private String contractingPartyOriginName = "";
	
	@SerializedName("cdn-lotac")
	@LayoutConfiguratorElement(fieldDescription = "Codigo da Lotacao")
	private Integer lotationCode = 0;
	
	@SerializedName("des-lotac")
	@LayoutConfiguratorElement(fieldDescription = "Descricao da Lotacao")
	private String lotationDescription = "";
	
	@ProgressIgnore
	@ItextData
	private List<BilletEventDTO> billetEventList;
	
	@ProgressIgnore
	@ItextData
	private List<BilletBenefDTO> billetBenefList;
	
	@ProgressIgnore
	@ItextData
	private List<BilletMovimentDTO> billetMovimentList;
	
	private List<BilletMessageDTO> billetMessageList;

	public Integer getTemporaryKeyInvoice() {
		return temporaryKeyInvoice;
	}

	public void setTemporaryKeyInvoice(Integer temporaryKeyInvoice) {
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}

	public Integer getTemporaryKeyBillet() {
		return temporaryKeyBillet;
	}

	public void setTemporaryKeyBillet(Integer temporaryKeyBillet) {
		this.temporaryKeyBillet = temporaryKeyBillet;
	}

	public Integer getModalityCode() {
		return modalityCode;
	}

	public void setModalityCode(Integer modalityCode) {
		this.modalityCode = modalityCode;
	}

	public Integer getTermCode() {
		return termCode;
	}

	public void setTermCode(Integer termCode) {
		this.termCode = termCode;
	}

	public Integer getConvenantCode() {
		return convenantCode;
	}

	public void setConvenantCode(Integer convenantCode) {
		this.convenantCode = convenantCode;
	}

	public Integer getBilletTypeEnum() {
		return billetTypeEnum;
	}

	public void setBilletTypeEnum(Integer billetTypeEnum) {
		this.billetTypeEnum = billetTypeEnum;
	}

	public BigDecimal getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
	}

	public String getAnsPlanCode() {
		return ansPlanCode;
	}

	public void setAnsPlanCode(String ansPlanCode) {
		this.ansPlanCode = ansPlanCode;
	}

	public Integer getPlanCode() {
		return planCode;
	}

	public void setPlanCode(Integer planCode) {
		this.planCode = planCode;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public Integer getPlanTypeCode() {
		return planTypeCode;
	}

	public void setPlanTypeCode(Integer planTypeCode) {
		this.planTypeCode = planTypeCode;
	}

	public String getPlanTypeName() {
		return planTypeName;
	}

	public void setPlanTypeName(String planTypeName) {
		this.planTypeName = planTypeName;
	}
	
	/**
	 * Renders initTermDate as a two-digit day, a two-digit month and a four-digit year separated
	 * by slashes, in the JVM default time zone. A new SimpleDateFormat is built on each call, so
	 * no instance of that non-thread-safe class is shared between threads.
	 */
	public String getInitTermDateFormat() {
		return new SimpleDateFormat("dd/MM/yyyy").format(initTermDate);
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this record's
	 * value.
	 */
	public Date getInitTermDate() {
		return initTermDate;
	}

	public void setInitTermDate(Date initTermDate) {
		this.initTermDate = initTermDate;
	}
	
	public Integer getContractingPartyOriginCode() {
		return contractingPartyOriginCode;
	}

	public void setContractingPartyOriginCode(Integer contractingPartyOriginCode) {
		this.contractingPartyOriginCode = contractingPartyOriginCode;
	}

	public String getContractingPartyOriginName() {
		return contractingPartyOriginName;
	}

	public void setContractingPartyOriginName(String contractingPartyOriginName) {
		this.contractingPartyOriginName = contractingPartyOriginName;
	}

	public Integer getLotationCode() {
		return lotationCode;
	}

	public void setLotationCode(Integer lotationCode) {
		this.lotationCode = lotationCode;
	}

	public String getLotationDescription() {
		return lotationDescription;
	}

	public void setLotationDescription(String lotationDescription) {
		this.lotationDescription = lotationDescription;
	}
	
	/**
	 * Returns the list reference as stored, which is null until setBilletEventList is called, and
	 * that setter keeps the caller's list rather than copying it.
	 */
	public List<BilletEventDTO> getBilletEventList() {
		return billetEventList;
	}

	public void setBilletEventList(List<BilletEventDTO> billetEventList) {
		this.billetEventList = billetEventList;
	}

	public List<BilletBenefDTO> getBilletBenefList() {
		return billetBenefList;
	}

	public void setBilletBenefList(List<BilletBenefDTO> billetBenefList) {
		this.billetBenefList = billetBenefList;
	}
	
	public List<BilletMovimentDTO> getBilletMovimentList() {
		return billetMovimentList;
	}

	public void setBilletMovimentList(List<BilletMovimentDTO> billetMovimentList) {
		this.billetMovimentList = billetMovimentList;
	}

	public List<BilletMessageDTO> getBilletMessageList() {
		return billetMessageList;
	}

	public void setBilletMessageList(List<BilletMessageDTO> billetMessageList) {
		this.billetMessageList = billetMessageList;
	}

}
