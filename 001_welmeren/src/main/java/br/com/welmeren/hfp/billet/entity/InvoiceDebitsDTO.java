/*
 * Carries one debt title of an invoice between JSON and Java objects: Gson reads and writes each
 * field under the hyphenated key in its @SerializedName, and the class annotations give the type a
 * temp-table name and a layout domain. Four fields also carry column metadata (heading, width,
 * alignment and format pattern) for a tabular printout. All state sits in plain fields behind
 * getters and setters, and getPayDateFormat is the only derived value, turning the due date into
 * day/month/year text.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressInformation;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextLayoutInformation;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

@ProgressInformation(tempTableName = "tmpInvoiceDebits")
@LayoutConfiguratorElementDomain(domain = "INADIMPLANCE")
public class InvoiceDebitsDTO extends GenericEntity {
	/**
	 * Uses the same JSON key and Integer type as the matching field in InvoiceInfoDTO, and starts
	 * at 0 rather than null.
	 */
	@SerializedName(value = "id-fatura-aux")
	private Integer temporaryKeyInvoice = 0;

	@SerializedName(value = "cd-contratante")
	private Integer contractingPartyCode = 0;

	@SerializedName(value = "aa-referencia")
	@LayoutConfiguratorElement(fieldDescription = "Ano da Competencia")
	private Integer yearReference;

	@SerializedName(value = "mm-referencia")
	@LayoutConfiguratorElement(fieldDescription = "Mes da Competencia")
	private Integer monthReference;

	/**
	 * Read as a java.text.DecimalFormat pattern, "0000000000" pads a shorter number to ten digits,
	 * so 42 prints as 0000000042.
	 */
	@SerializedName(value = "nr-titulo-acr")
	@ItextLayoutInformation(columnName = "TÍTULO", titleColumnAlignment = 0, columnWidth = "28", fieldFormatColumn = "0000000000")
	@LayoutConfiguratorElement(fieldDescription = "Numero do Titulo")
	private String titleNumber = "";

	@SerializedName(value = "dt-vencimento")
	@ItextLayoutInformation(columnName = "DATA", titleColumnAlignment = 0, columnWidth = "24", textColumnAlignment = 1, fieldFormatColumn = "dd/MM/yyyy")
	@LayoutConfiguratorElement(fieldDescription = "Data de Vencimento")
	private Date payDate;

	@SerializedName(value = "vl-total")
	@ItextLayoutInformation(columnName = "VALOR", titleColumnAlignment = 2, columnWidth = "30", textColumnAlignment = 2, fieldFormatColumn = "R$ ###,###,##0.00")
	@LayoutConfiguratorElement(fieldDescription = "Valor do Titulo")
	private BigDecimal totalValue = new BigDecimal(0);

	/**
	 * Read the same way, the "00000" pattern prints 7 days as 00007.
	 */
	@SerializedName(value = "nr-dias-atraso")
	@ItextLayoutInformation(columnName = "DIAS", titleColumnAlignment = 2, textColumnAlignment = 2, columnWidth = "18", fieldFormatColumn = "00000")
	@LayoutConfiguratorElement(fieldDescription = "Dias em Atraso")
	private Integer delayDaysNumber;

	/**
	 * Fills the fields that have no initializer, so a fresh instance returns no null from any
	 * getter until a setter stores one. Gson calls this no-arg constructor when one exists, so
	 * keys missing from the JSON keep these defaults, with payDate holding the moment of
	 * construction.
	 */
	public InvoiceDebitsDTO() {
		this.payDate = new Date();
		this.delayDaysNumber = 0;
		this.yearReference = 0;
		this.monthReference = 0;
	}

	public Integer getContractingPartyCode() {
		return contractingPartyCode;
	}

	public void setContractingPartyCode(Integer contractingPartyCode) {
		this.contractingPartyCode = contractingPartyCode;
	}

	public Integer getYearReference() {
		return yearReference;
	}

	public void setYearReference(Integer yearReference) {
		this.yearReference = yearReference;
	}

	public Integer getMonthReference() {
		return monthReference;
	}

	public void setMonthReference(Integer monthReference) {
		this.monthReference = monthReference;
	}

	public String getTitleNumber() {
		return titleNumber;
	}

	public void setTitleNumber(String titleNumber) {
		this.titleNumber = titleNumber;
	}

	public Date getPayDate() {
		return payDate;
	}

	/**
	 * Builds a new SimpleDateFormat on each call because that class holds mutable state and is not
	 * meant to be shared between threads. The text follows the JVM default time zone, and a null
	 * payDate, reachable only through setPayDate, makes format throw a NullPointerException.
	 */
	public String getPayDateFormat() {
		return new SimpleDateFormat("dd/MM/yyyy").format(payDate);
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public Integer getTemporaryKeyInvoice() {
		return temporaryKeyInvoice;
	}

	public void setTemporaryKeyInvoice(Integer temporaryKeyInvoice) {
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}

	public BigDecimal getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
	}

	public Integer getDelayDaysNumber() {
		return delayDaysNumber;
	}

	public void setDelayDaysNumber(Integer delayDaysNumber) {
		this.delayDaysNumber = delayDaysNumber;
	}

}
