/*
 * Groups the PDF output settings: two print flags and the list of page layouts. Nothing sets
 * defaults, so all three are null until set.
 */
package br.com.welmeren.hfp.billet.entity.layout;

import java.util.List;

public class PdfLayoutDTO {

	private Boolean printDischargeLetterReport;
	
	private Boolean printMessages;
	
	/**
	 * Its elements are Comparable, so Collections.sort on this list can move PDF_PAGE_ONE to the
	 * front and PDF_PAGE_THREE to the end.
	 */
	private List<PdfPageLayoutDTO> pdfPageList;
	
	
	public Boolean getPrintDischargeLetterReport() {
		return printDischargeLetterReport;
	}
	
	public void setPrintDischargeLetterReport(Boolean printDischargeLetterReport) {
		this.printDischargeLetterReport = printDischargeLetterReport;
	}
	
	public Boolean getPrintMessages() {
		return printMessages;
	}
	
	public void setPrintMessages(Boolean printMessages) {
		this.printMessages = printMessages;
	}
	
	public List<PdfPageLayoutDTO> getPdfPageList() {
		return pdfPageList;
	}
	
	public void setPdfPageList(List<PdfPageLayoutDTO> pdfPageList) {
		this.pdfPageList = pdfPageList;
	}
	
}
