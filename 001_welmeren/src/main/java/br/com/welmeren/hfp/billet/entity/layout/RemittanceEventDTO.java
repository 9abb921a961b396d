/*
 * Describes a remittance event by type and report identification, with a description and its
 * lines. equals and hashCode use only type and report identification, so events sharing that pair
 * match in sets, maps and list lookups whatever their description or lines.
 */
package br.com.welmeren.hfp.billet.entity.layout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class RemittanceEventDTO {

	
	private String eventDescription;
	
	private String eventType;
	
	private String reportIdentification;
	
	private List<RemittanceLineDTO> lineList;
	
	
	/**
	 * Only this constructor creates lineList; none sets eventDescription, which starts null.
	 */
	public RemittanceEventDTO() {
		this.eventType = "";
		this.reportIdentification = "";
		this.lineList = new ArrayList<>();
	}
	
	/**
	 * Leaves lineList null, as does the two-argument constructor, so set it before adding lines.
	 */
	public RemittanceEventDTO(String eventType) {
		this.eventType = eventType;
		this.reportIdentification = "";
	}
	
	public RemittanceEventDTO(String eventType, String reportIdentification) {
		this.eventType = eventType;
		this.reportIdentification = reportIdentification;
	}
	
	public String getEventType() {
		return eventType;
	}

	
	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getReportIdentification() {
		return reportIdentification;
	}

	public void setReportIdentification(String reportIdentification) {
		this.reportIdentification = reportIdentification;
	}

	public List<RemittanceLineDTO> getLineList() {
		return lineList;
	}

	public void setLineList(List<RemittanceLineDTO> lineList) {
		this.lineList = lineList;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RemittanceEventDTO)) {
			return false;
		}
		RemittanceEventDTO remittanceEventLineDTO = (RemittanceEventDTO) o;
		// EqualsBuilder compares with null checks, so two events whose type and identification are
		// both null are equal.
		return new EqualsBuilder().append(this.eventType, remittanceEventLineDTO.eventType)
				.append(this.reportIdentification, remittanceEventLineDTO.reportIdentification)
				.isEquals();
	}
	
	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal events hash alike; HashCodeBuilder
		// needs an odd seed and multiplier, and 17 and 37 are.
		return new HashCodeBuilder(17, 37).append(this.eventType).append(this.reportIdentification).toHashCode();
	}

}
