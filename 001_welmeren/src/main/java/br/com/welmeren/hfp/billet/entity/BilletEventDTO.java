/*
 * Holds one event line of a billet as a Gson-mapped bean: event and tax codes, a description, a
 * credit or debit flag, a value and a flag read from "lg-evento-nota". The description and value
 * fields each carry two column setups, one through @ItextLayoutInformation and one through
 * @ItextCustomLayoutInformation, beside a @LayoutConfiguratorElement label in the "EVENT" domain.
 * BilletDTO holds a list of these events.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextCustomLayoutInformation;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextLayoutInformation;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

@LayoutConfiguratorElementDomain(domain = "EVENT")
public class BilletEventDTO extends GenericEntity {

	/**
	 * Uses the same JSON key and field name as BilletDTO.temporaryKeyBillet.
	 */
	@SerializedName("id-nota-aux")
	private Integer temporaryKeyBillet = 0;
	
	@SerializedName("cd-evento")
	@LayoutConfiguratorElement(fieldDescription = "Codigo do Evento")
	private Integer eventCode = 0;
	
	@SerializedName("cd-imposto")
	private Integer taxEventCode = 0;

	/**
	 * Its widths add up with the value column's: 83 + 17 = 100 in the standard setup and 80 + 20 =
	 * 100 in the custom one, so changing one width without the other breaks that total.
	 */
	@SerializedName("ds-evento")
	@LayoutConfiguratorElement(fieldDescription = "Descricao do Evento")
	@ItextLayoutInformation(columnName="DESCRIÇÃO", titleColumnAlignment=0, columnWidth="83")
	@ItextCustomLayoutInformation(columnName="DESCRIÇÃO", titleColumnAlignment=0, columnWidth="80")
	private String eventDescription = "";
	
	/**
	 * A Boolean that defaults to false; nothing here says which value means credit and which means
	 * debit.
	 */
	@SerializedName("lg-cred-deb")
	@LayoutConfiguratorElement(fieldDescription = "Credito/Debito")
	private Boolean creditOrDebit = false;
	
	/**
	 * Both setups use the same format pattern and alignment codes and differ only in width.
	 */
	@SerializedName("vl-evento")
	@LayoutConfiguratorElement(fieldDescription = "Valor do Evento")
	@ItextLayoutInformation(columnName="VALOR", 
			titleColumnAlignment=2, 
			columnWidth="17", 
			textColumnAlignment=2,
			fieldFormatColumn="R$ ###,###,##0.00"
			)
	@ItextCustomLayoutInformation(columnName="VALOR", 
			titleColumnAlignment=2, 
			columnWidth="20", 
			textColumnAlignment=2,
			fieldFormatColumn="R$ ###,###,##0.00"
			)
	private BigDecimal eventValue = BigDecimal.valueOf(0);
	
	@SerializedName("lg-evento-nota")
	private Boolean isTermEvent = false;
	
	public BilletEventDTO() {
		this.taxEventCode = 0;
	}

	public Integer getTemporaryKeyBillet() {
		return temporaryKeyBillet;
	}

	public void setTemporaryKeyBillet(Integer temporaryKeyBillet) {
		this.temporaryKeyBillet = temporaryKeyBillet;
	}

	public Integer getEventCode() {
		return eventCode;
	}

	public void setEventCode(Integer eventCode) {
		this.eventCode = eventCode;
	}

	public Integer getTaxEventCode() {
		return taxEventCode;
	}

	public void setTaxEventCode(Integer taxEventCode) {
		this.taxEventCode = taxEventCode;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public Boolean getCreditOrDebit() {
		return creditOrDebit;
	}

	public void setCreditOrDebit(Boolean creditOrDebit) {
		this.creditOrDebit = creditOrDebit;
	}

	public BigDecimal getEventValue() {
		return eventValue;
	}

	public void setEventValue(BigDecimal eventValue) {
		this.eventValue = eventValue;
	}

	public Boolean getIsTermEvent() {
		return isTermEvent;
	}

	public void setIsTermEvent(Boolean isTermEvent) {
		this.isTermEvent = isTermEvent;
	}
	
}
