/*
 * Describes one PDF page: its page code, two report names, and flags for generating a billet and
 * using a simple message. Its natural order places PDF_PAGE_ONE first and PDF_PAGE_THREE last,
 * with other codes tied.
 */
package br.com.welmeren.hfp.billet.entity.layout;

public class PdfPageLayoutDTO implements Comparable<PdfPageLayoutDTO> {
	
	private String pageCode;

	private String firstReport;
	
	private String secondReport;
	
	private Boolean generateBillet;
	
	private Boolean useSimpleMessage;
	
	/**
	 * Defaults keep pageCode non-null, which compareTo needs because it calls equals on both
	 * codes.
	 */
	public PdfPageLayoutDTO() {
		this.pageCode = "";
		this.firstReport = "";
		this.secondReport = "";
		this.generateBillet = false;
		this.useSimpleMessage = false;
	}
	
	/**
	 * Checks PDF_PAGE_ONE before PDF_PAGE_THREE, and this page before the other. ONE against THREE
	 * gives -1, THREE against TWO gives 1, and TWO against TWO gives 0.
	 */
	@Override
	public int compareTo(PdfPageLayoutDTO o) {
		if (this.getPageCode().equals("PDF_PAGE_ONE")) {
			return -1;
		} else if (o.getPageCode().equals("PDF_PAGE_ONE")) {
			return 1;
		} else if (this.getPageCode().equals("PDF_PAGE_THREE")) {
			return 1;
		} else if (o.getPageCode().equals("PDF_PAGE_THREE")) {
			return -1;
		}
		
		return 0;
	}
	
	public String getPageCode() {
		return pageCode;
	}
	
	public void setPageCode(String pageCode) {
		this.pageCode = pageCode;
	}
	
	public String getFirstReport() {
		return firstReport;
	}
	
	public void setFirstReport(String firstReport) {
		this.firstReport = firstReport;
	}
	
	public String getSecondReport() {
		return secondReport;
	}
	
	public void setSecondReport(String secondReport) {
		this.secondReport = secondReport;
	}
	
	public Boolean getGenerateBillet() {
		return generateBillet;
	}
	
	public void setGenerateBillet(Boolean generateBillet) {
		this.generateBillet = generateBillet;
	}
	
	public Boolean getUseSimpleMessage() {
		return useSimpleMessage;
	}
	
	public void setUseSimpleMessage(Boolean useSimpleMessage) {
		this.useSimpleMessage = useSimpleMessage;
	}
	
}
