/*
 * Carries the mutable state of one remittance text file while it is generated: the file name, the
 * layout, the selected invoice, line and invoice counters, value totals, the first and last title
 * numbers, and two text builders. Every member is a plain field with a getter and a setter. None
 * of them validates or derives anything, so keeping the values consistent is up to the callers.
 */
package br.com.welmeren.hfp.billet.generation.txtgenerator;

import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.layout.RemittanceLayoutDTO;

import java.math.BigDecimal;

/**
 * State of one remittance file: its name, layout, counters, totals, title range and the text
 * being built.
 */
public class TxtGeneratorModel {

	private String finalFileName;
	/**
	 * The int counters start at 0, while finalFileName, invoiceType, remittanceLayoutDTO and
	 * selectedInvoiceBillet stay null until set.
	 */
	private int lineNumberFile;
	private int counterInvoice;
	private Integer invoiceType;
	private RemittanceLayoutDTO remittanceLayoutDTO;
	private InvoiceBilletDTO selectedInvoiceBillet;
	/**
	 * The getters return the live builders, so text appended through them lands in this model; a
	 * setter replaces a builder and drops whatever the old one held.
	 */
	private StringBuilder billetTxt = new StringBuilder();
	private StringBuilder billetTxtLine = new StringBuilder();
	/**
	 * BigDecimal is immutable, so a total grows only by setting a new value, for example
	 * setTotalInvoiceValue(getTotalInvoiceValue().add(v)); both totals start at zero.
	 */
	private BigDecimal totalInvoiceValue = new BigDecimal(0);
	private BigDecimal totalUtilizationExtractValue = new BigDecimal(0);
	//-- primeiro número de título
	private String initialTitleNumber = new String();
	//-- último número de título
	private String finalTitleNumber = new String();

	public String getFinalFileName() {
		return finalFileName;
	}

	public void setFinalFileName(String finalFileName) {
		this.finalFileName = finalFileName;
	}

	public int getLineNumberFile() {
		return lineNumberFile;
	}

	public void setLineNumberFile(int lineNumberFile) {
		this.lineNumberFile = lineNumberFile;
	}

	public int getCounterInvoice() {
		return counterInvoice;
	}

	public void setCounterInvoice(int counterInvoice) {
		this.counterInvoice = counterInvoice;
	}

	public Integer getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}

	public RemittanceLayoutDTO getRemittanceLayoutDTO() {
		return remittanceLayoutDTO;
	}

	public void setRemittanceLayoutDTO(RemittanceLayoutDTO remittanceLayoutDTO) {
		this.remittanceLayoutDTO = remittanceLayoutDTO;
	}

	public InvoiceBilletDTO getSelectedInvoiceBillet() {
		return selectedInvoiceBillet;
	}

	public void setSelectedInvoiceBillet(InvoiceBilletDTO selectedInvoiceBillet) {
		this.selectedInvoiceBillet = selectedInvoiceBillet;
	}

	public StringBuilder getBilletTxt() {
		return billetTxt;
	}

	public void setBilletTxt(StringBuilder billetTxt) {
		this.billetTxt = billetTxt;
	}

	public StringBuilder getBilletTxtLine() {
		return billetTxtLine;
	}

	public void setBilletTxtLine(StringBuilder billetTxtLine) {
		this.billetTxtLine = billetTxtLine;
	}

	public BigDecimal getTotalInvoiceValue() {
		return totalInvoiceValue;
	}

	public void setTotalInvoiceValue(BigDecimal totalInvoiceValue) {
		this.totalInvoiceValue = totalInvoiceValue;
	}

	public BigDecimal getTotalUtilizationExtractValue() {
		return totalUtilizationExtractValue;
	}

	public void setTotalUtilizationExtractValue(BigDecimal totalUtilizationExtractValue) {
		this.totalUtilizationExtractValue = totalUtilizationExtractValue;
	}

	public String getInitialTitleNumber() {
		return initialTitleNumber;
	}

	public void setInitialTitleNumber(String initialTitleNumber) {
		this.initialTitleNumber = initialTitleNumber;
	}

	public String getFinalTitleNumber() {
		return finalTitleNumber;
	}

	public void setFinalTitleNumber(String finalTitleNumber) {
		this.finalTitleNumber = finalTitleNumber;
	}
}
