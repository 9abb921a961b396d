/*
 * Describes one remittance line: its type, report type, description and graph code, flags for
 * singular, line-break, grouped and already-printed, and a list of item children.
 */
package br.com.welmeren.hfp.billet.entity.layout;

import java.util.List;

public class RemittanceLineDTO {
	
	
	private String type;
	
	private String reportType;
	
	private String description;
	
	/**
	 * Independent of the graph code settings in RemittanceLayoutDTO and LayoutConfiguratorDTO;
	 * nothing here reads them.
	 */
	private String graphCode;
	
	private Boolean isSingular;
	
	private Boolean useBreakLine;
	
	private Boolean isAgroupedLine;
	
	/**
	 * Starts false and changes only through its setter; this class does not set it itself.
	 */
	private Boolean alreadyPrinted;

	/**
	 * Not set by the constructor, so getChildren returns null on a fresh line.
	 */
	private List<RemittanceLineItemDTO> children;
	
	
	/**
	 * Strings start empty and the four flags false, so their getters return non-null values unless
	 * a setter stores null.
	 */
	public RemittanceLineDTO() {
		this.type = "";
		this.reportType = "";
		this.description = "";
		this.graphCode = "";
		this.isSingular = false;
		this.useBreakLine = false;
		this.isAgroupedLine = false;
		this.alreadyPrinted = false;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getReportType() {
		return reportType;
	}
	
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getGraphCode() {
		return graphCode;
	}
	
	public void setGraphCode(String graphCode) {
		this.graphCode = graphCode;
	}
	
	public Boolean getIsSingular() {
		return isSingular;
	}
	
	public void setIsSingular(Boolean isSingular) {
		this.isSingular = isSingular;
	}
	
	public Boolean getUseBreakLine() {
		return useBreakLine;
	}
	
	public void setUseBreakLine(Boolean useBreakLine) {
		this.useBreakLine = useBreakLine;
	}

	public Boolean getAlreadyPrinted() {
		return alreadyPrinted;
	}

	public void setAlreadyPrinted(Boolean alreadyPrinted) {
		this.alreadyPrinted = alreadyPrinted;
	}

	public Boolean getIsAgroupedLine() {
		return isAgroupedLine;
	}

	public void setIsAgroupedLine(Boolean isAgroupedLine) {
		this.isAgroupedLine = isAgroupedLine;
	}

	public List<RemittanceLineItemDTO> getChildren() {
		return children;
	}

	public void setChildren(List<RemittanceLineItemDTO> children) {
		this.children = children;
	}
	
}
