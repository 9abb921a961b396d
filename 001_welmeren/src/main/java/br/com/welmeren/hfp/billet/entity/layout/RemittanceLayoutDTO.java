/*
 * Holds remittance file settings: graph code use and size, a minimum value, sequential line
 * numbering and its size, line size, the line and event lists, an inadimplance restriction with a
 * month count, and whether billet reports are grouped. No constructor sets defaults, so each field
 * starts null.
 */
package br.com.welmeren.hfp.billet.entity.layout;

import java.math.BigDecimal;
import java.util.List;

public class RemittanceLayoutDTO {

	private Boolean useGraphCode;
	
	private Boolean allowProductionDebit;
	
	/**
	 * Sizes and counts here are stored without range checks; zero or negative values pass through
	 * unchanged.
	 */
	private Integer graphCodeSize;
	
	/**
	 * BigDecimal minimum, null until set; no comparison against it happens in this class.
	 */
	private BigDecimal minValue;
	
	private Boolean useLineSequencialNumber;
	
	private Integer sequencialNumberSize;
	
	private Integer lineSize;
	
	private List<RemittanceLineDTO> remittanceLineList;
	
	/**
	 * List lookups such as contains use RemittanceEventDTO.equals, which matches on type and
	 * report identification only.
	 */
	private List<RemittanceEventDTO> eventList;
	
	private Boolean useInadimplanceRestriction;
	
	/**
	 * Not tied to useInadimplanceRestriction; either can be set without the other.
	 */
	private Integer inadimplanceMonthsQuantity;

	private Boolean agroupBilletReports;
	
	
	public Boolean getUseGraphCode() {
		return useGraphCode;
	}
	
	public void setUseGraphCode(Boolean useGraphCode) {
		this.useGraphCode = useGraphCode;
	}
	
	public Boolean getAllowProductionDebit() {
		return allowProductionDebit;
	}
	
	public void setAllowProductionDebit(Boolean allowProductionDebit) {
		this.allowProductionDebit = allowProductionDebit;
	}
	
	public Integer getGraphCodeSize() {
		return graphCodeSize;
	}
	
	public void setGraphCodeSize(Integer graphCodeSize) {
		this.graphCodeSize = graphCodeSize;
	}
	
	public BigDecimal getMinValue() {
		return minValue;
	}
	
	public void setMinValue(BigDecimal minValue) {
		this.minValue = minValue;
	}
	
	public Boolean getUseLineSequencialNumber() {
		return useLineSequencialNumber;
	}
	
	public void setUseLineSequencialNumber(Boolean useLineSequencialNumber) {
		this.useLineSequencialNumber = useLineSequencialNumber;
	}
	
	public Integer getSequencialNumberSize() {
		return sequencialNumberSize;
	}
	
	public void setSequencialNumberSize(Integer sequencialNumberSize) {
		this.sequencialNumberSize = sequencialNumberSize;
	}
	
	public Integer getLineSize() {
		return lineSize;
	}
	
	public void setLineSize(Integer lineSize) {
		this.lineSize = lineSize;
	}

	public List<RemittanceLineDTO> getRemittanceLineList() {
		return remittanceLineList;
	}

	public void setRemittanceLineList(List<RemittanceLineDTO> remittanceLineList) {
		this.remittanceLineList = remittanceLineList;
	}

	public List<RemittanceEventDTO> getEventList() {
		return eventList;
	}

	public void setEventList(List<RemittanceEventDTO> eventList) {
		this.eventList = eventList;
	}

	public Boolean getUseInadimplanceRestriction() {
		return useInadimplanceRestriction;
	}

	public void setUseInadimplanceRestriction(Boolean useInadimplanceRestriction) {
		this.useInadimplanceRestriction = useInadimplanceRestriction;
	}

	public Integer getInadimplanceMonthsQuantity() {
		return inadimplanceMonthsQuantity;
	}

	public void setInadimplanceMonthsQuantity(Integer inadimplanceMonthsQuantity) {
		this.inadimplanceMonthsQuantity = inadimplanceMonthsQuantity;
	}

	/**
	 * A flag never set, or set to null, reads as false, and a flag set to true reads as true, so
	 * callers can unbox the result. The other getters here return null as is.
	 */
	public Boolean getAgroupBilletReports() {
		if (agroupBilletReports == null) {
			return false;
		}

		return agroupBilletReports;
	}

	public void setAgroupBilletReports(Boolean agroupBilletReports) {
		this.agroupBilletReports = agroupBilletReports;
	}

}
