/*
 * Carries one layout variable as four strings: domain, progress field, description and data type.
 * No constructor sets them, so each is null until its setter runs, and nothing here validates or
 * links them.
 */
package br.com.welmeren.hfp.billet.entity.layout;

public class LayoutConfiguratorVariableDTO {
	
	private String domain;
	
	private String progressField;
	
	private String variableDescription;
	
	/**
	 * Free text; no check restricts it to a fixed set of types.
	 */
	private String dataType;
	
	
	public String getDomain() {
		return domain;
	}
	
	public void setDomain(String domain) {
		this.domain = domain;
	}
	
	public String getProgressField() {
		return progressField;
	}
	
	public void setProgressField(String progressField) {
		this.progressField = progressField;
	}
	
	public String getVariableDescription() {
		return variableDescription;
	}
	
	public void setVariableDescription(String variableDescription) {
		this.variableDescription = variableDescription;
	}
	
	public String getDataType() {
		return dataType;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
}
