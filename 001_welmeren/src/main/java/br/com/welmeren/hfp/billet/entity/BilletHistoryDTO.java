/*
 * Holds one billet generation history record read through Gson keys, covering contracting party,
 * invoice, title, process date and hour, total, status and simulation flag, together with the
 * BilletErrorDTO entries raised for it. The constructor gives most fields non-null defaults.
 * Several getters build display text from stored fields on every call instead of returning a
 * field. getStatusLabel turns the numeric status into a label and refines an error status by
 * scanning the error list.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.generation.enumeration.BilletHistoryStatusEnum;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextLayoutInformation;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BilletHistoryDTO extends GenericEntity implements Serializable {
	/**
	 * Fixed so that the Java serialization form, which exists because the class implements
	 * Serializable, stays compatible across recompiles.
	 */
	private static final long serialVersionUID = -3781113417671864230L;
	@SerializedName("code")
	private BigDecimal historyCode = new BigDecimal(0);
	
	@ItextLayoutInformation(
            columnName="Contratante", 
            titleColumnAlignment=0,
            columnWidth="15"
            )
	private String contractingPartyDescription = "";

	@SerializedName("codeProviderHealthInsurer")
	private Integer unitCode;

	@SerializedName("guarantorCode")
    private Integer contractingPartyCode = 0;
	
	@SerializedName("guarantorName")
    private String contratingPartyName = "";
	
	@SerializedName("invoiceCode")
	@ItextLayoutInformation(columnName="Fatura", titleColumnAlignment = 0, columnWidth = "7")
    private Integer invoiceNumber = 0;
	
	@SerializedName("personType")
	private String personType;
	
	@SerializedName("numberVersion")
	private Integer viaNumber = 0;

	@SerializedName("generationDate")
	private Date processDate;
	
	@SerializedName("generationTime")
	private String processHour;

	@SerializedName("billetCode")
	private BigDecimal processCode;

	@SerializedName("totalValue")
	private BigDecimal totalValue;

	@SerializedName("monthYearReference")
	private String competence;

	@SerializedName("financialTitle")
	private String titleNumber;

	@SerializedName("parcelCode")
	private Integer titleQuota;

	@SerializedName("speciesCode")
	private String specie;
	
	@SerializedName("processType")
	private Integer processType;

	@SerializedName("status")
	private Integer status;
	
	@ItextLayoutInformation(columnName="Título", titleColumnAlignment = 0, columnWidth = "15")
	private String titleDescription;
	
	@SerializedName("providertitleNumber")
	private Integer titupresNumber;

	@SerializedName("simulation")
	private Boolean isSimulation;

	private List<BilletErrorDTO> errorList;
	
	/**
	 * Sets every field that has no initializer above, except unitCode, titleDescription and
	 * titupresNumber, so the formatting getters never meet null on a fresh or partly deserialized
	 * instance. errorList starts as an empty ArrayList so that getStatusLabel can iterate it.
	 */
	public BilletHistoryDTO() {
		this.personType = "";
		this.processDate = new Date();
		this.processHour = "";
		this.processCode = new BigDecimal(0);
		this.totalValue = new BigDecimal(0);
		this.competence = "";
		this.titleNumber = "";
		this.titleQuota = 0;
		this.specie = "";
		this.processType = 0;
		this.status = 0;
		this.isSimulation = false;
		this.errorList = new ArrayList<>();
	}

	public BigDecimal getHistoryCode() {
		return historyCode;
	}

	public void setHistoryCode(BigDecimal historyCode) {
		this.historyCode = historyCode;
	}
	
    /**
     * Built on each call from the code and the name, so code 42 and name "X" give "42 - X". A null
     * contractingPartyCode throws NullPointerException from toString(), while a null name prints
     * as "null".
     */
    public String getContractingPartyDescription() {
		return (this.getContractingPartyCode().toString()) + " - " + (this.getContratingPartyName());
	}

	public Integer getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(Integer unitCode) {
		this.unitCode = unitCode;
	}

	public Integer getContractingPartyCode() {
		return contractingPartyCode;
	}

	public void setContractingPartyCode(Integer contractingPartyCode) {
		this.contractingPartyCode = contractingPartyCode;
	}

	public String getContratingPartyName() {
		return contratingPartyName;
	}

	public void setContratingPartyName(String contratingPartyName) {
		this.contratingPartyName = contratingPartyName;
	}

	public Integer getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(Integer invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	
	public Integer getViaNumber() {
		return viaNumber;
	}
	
	public void setViaNumber(Integer viaNumber) {
		this.viaNumber = viaNumber;
	}

	public String getPersonType() {
		return personType;
	}

	/**
	 * Only the exact string "F" yields "Fisica"; any other value, including the default "", yields
	 * "Juridica". A null personType throws NullPointerException because equals is called on it.
	 */
	public String getPersonTypeFormatted() {
		return personType.equals("F") ? "Fisica" : "Juridica";
	}
	
	public void setPersonType(String personType) {
		this.personType = personType;
	}

	/**
	 * Joins the date, formatted as day/month/four-digit year, to the stored hour text with " - ",
	 * so processHour "10:15" makes the result end in " - 10:15", and the default "" makes it end
	 * in " - ".
	 */
	public String getProcessDateFormatted() {
		return new SimpleDateFormat("dd/MM/yyyy").format(processDate) + " - " + processHour;
	}
	
	public Date getProcessDate() {
		return processDate;
	}

	public void setProcessDate(Date processDate) {
		this.processDate = processDate;
	}

	public String getProcessHour() {
		return processHour;
	}

	public void setProcessHour(String processHour) {
		this.processHour = processHour;
	}

	public BigDecimal getProcessCode() {
		return processCode;
	}

	public void setProcessCode(BigDecimal processCode) {
		this.processCode = processCode;
	}

	public BigDecimal getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
	}

	public String getCompetence() {
		return competence;
	}

	public void setCompetence(String competence) {
		this.competence = competence;
	}

	public String getTitleNumber() {
		return titleNumber;
	}

	public void setTitleNumber(String titleNumber) {
		this.titleNumber = titleNumber;
	}

	public Integer getTitleQuota() {
		return titleQuota;
	}

	public void setTitleQuota(Integer titleQuota) {
		this.titleQuota = titleQuota;
	}

	public String getSpecie() {
		return specie;
	}

	public void setSpecie(String specie) {
		this.specie = specie;
	}

	public Integer getProcessType() {
		return processType;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getTitupresNumber() {
		return titupresNumber;
	}

	/**
	 * Combines the title number, the quota padded to two digits and the species: titleNumber
	 * "123", quota 5 and specie "DM" give "123/05-DM", and a quota of 100 keeps all three digits,
	 * giving "123/100-DM".
	 */
	public String getTitleDescription() {
		return this.getTitleNumber() + "/" + String.format("%02d", this.getTitleQuota()) + "-" + (this.getSpecie());
	}
	
	public void setTitupresNumber(Integer titupresNumber) {
		this.titupresNumber = titupresNumber;
	}

	public Boolean getIsSimulation() {
		return isSimulation;
	}

	public void setIsSimulation(Boolean isSimulation) {
		this.isSimulation = isSimulation;
	}

	public List<BilletErrorDTO> getErrorList() {
		return errorList;
	}

	public void setErrorList(List<BilletErrorDTO> errorList) {
		this.errorList = errorList;
	}
	
	public String getStatusLabel() {
		// Unboxes status, so a null status throws NullPointerException; any status other than the
		// error code goes to the lookup unchanged.
		int errorStatus = this.status;
		
		// An error status is shown as a warning unless the first error or ignored entry in the list says otherwise
		if ( errorStatus == BilletHistoryStatusEnum.BILLET_HISTORY_ERROR_STATUS ) {
			errorStatus = BilletHistoryStatusEnum.BILLET_HISTORY_WARNING_STATUS;
			// Entries are checked in list order, and the first one typed error or ignored wins, so
			// entries typed [ignored, error] give ignored. An empty list, or entries of neither
			// type, leave the warning status. A null errorList or a null errorType throws
			// NullPointerException here.
			for (BilletErrorDTO billetErrorDTO : this.errorList) {
				
				if ( billetErrorDTO.getErrorType().intValue() == BilletHistoryStatusEnum.BILLET_HISTORY_ERROR_STATUS ) {
					errorStatus = BilletHistoryStatusEnum.BILLET_HISTORY_ERROR_STATUS;
					break;
					
				} else if ( billetErrorDTO.getErrorType().intValue() == BilletHistoryStatusEnum.BILLET_HISTORY_IGNORED_STATUS ) {
					errorStatus = BilletHistoryStatusEnum.BILLET_HISTORY_IGNORED_STATUS;
					break;
				}
			}
		}
		
		// The resolved code is the key used to look up the label in
		// BilletHistoryStatusEnum.getEnumValues().
		return BilletHistoryStatusEnum.getEnumValues().get(errorStatus);
	}

}
