/*
 * Gson-mapped beneficiary line of a billet, tagged with domain BENEFICIARY, whose fields carry two
 * sets of Itext column annotations, the custom set adding columnOrder, and most a description
 * text. The card and CNS getters turn their stored numbers into whole values with scale 0. The
 * constructor gives every field a default except contractInfo, which stays null and has no JSON
 * key.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressIgnore;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextCustomLayoutInformation;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextLayoutInformation;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

@LayoutConfiguratorElementDomain(domain = "BENEFICIARY")
public class BilletBenefDTO extends GenericEntity {

	/**
	 * This field has no layout or description annotation and defaults to 0.
	 */
	@SerializedName("id-nota-aux")
	private Integer temporaryKeyBillet;

	// alignment values: 0 = left, 1 = center, 2 = right
	@SerializedName("nm-usuario")
	@ItextLayoutInformation(columnName = "NOME", titleColumnAlignment = 0, columnWidth = "18")
	@ItextCustomLayoutInformation(columnName = "NOME", titleColumnAlignment = 0, columnWidth = "35", columnOrder = 0)
	@LayoutConfiguratorElement(fieldDescription = "Nome do Beneficiario")
	private String benefName;

	/**
	 * The seven ItextLayoutInformation widths add to 96 (18+12+10+11+10+12+23), and the five
	 * ItextCustomLayoutInformation widths add to 100 (35+10+33+10+12); card and CNS have no custom
	 * column.
	 */
	@SerializedName("cd-carteira-inteira")
	@ItextLayoutInformation(columnName = "CARTEIRA", titleColumnAlignment = 1, textColumnAlignment = 1, columnWidth = "12")
	@LayoutConfiguratorElement(fieldDescription = "Numero da Carteira")
	private BigDecimal benefCardNumber;

	@SerializedName("cd-cns")
	@ItextLayoutInformation(columnName = "CNS", titleColumnAlignment = 1, textColumnAlignment = 1, columnWidth = "10")
	@LayoutConfiguratorElement(fieldDescription = "Cartao Nacional de Saude")
	private BigDecimal cnsNumber;

	/**
	 * It has no SerializedName, is marked ProgressIgnore, is the only column flagged
	 * isContractingPartyField, and the constructor leaves it null.
	 */
	@ItextLayoutInformation(columnName = "CONTRATO", titleColumnAlignment = 1, textColumnAlignment = 1, columnWidth = "11", isContractingPartyField = true)
	@ProgressIgnore()
	private String contractInfo;

	/**
	 * It defaults to the time of construction, not null.
	 */
	@SerializedName("dt-inclusao-plano")
	@ItextLayoutInformation(columnName = "INCLUSÃO", titleColumnAlignment = 1, textColumnAlignment = 1, columnWidth = "10", fieldFormatColumn = "dd/MM/yyyy")
	@ItextCustomLayoutInformation(columnName = "INCLUSÃO", titleColumnAlignment = 0, textColumnAlignment = 0, columnWidth = "10", fieldFormatColumn = "dd/MM/yyyy", columnOrder = 1)
	@LayoutConfiguratorElement(fieldDescription = "Data de Inclusao")
	private Date inclusionPlanDate;

	@SerializedName("vl-usuario")
	@ItextLayoutInformation(columnName = "VALOR", titleColumnAlignment = 2, textColumnAlignment = 2, columnWidth = "12", fieldFormatColumn = "R$ ###,###,##0.00")
	@ItextCustomLayoutInformation(columnName = "VALOR", titleColumnAlignment = 2, textColumnAlignment = 2, columnWidth = "12", fieldFormatColumn = "R$ ###,###,##0.00", columnOrder = 4)
	@LayoutConfiguratorElement(fieldDescription = "Valor do Evento")
	private BigDecimal value;

	@SerializedName("ds-evento")
	@ItextLayoutInformation(columnName = "DESCRIÇÃO", titleColumnAlignment = 0, columnWidth = "23")
	@ItextCustomLayoutInformation(columnName = "DESCRIÇÃO", titleColumnAlignment = 0, columnWidth = "33", columnOrder = 2)
	@LayoutConfiguratorElement(fieldDescription = "Descricao do Evento")
	private String eventDescription;

	/**
	 * Custom column order runs name 0, inclusion 1, description 2, age 3, value 4; age has no
	 * ItextLayoutInformation column.
	 */
	@SerializedName("nr-idade")
	@LayoutConfiguratorElement(fieldDescription = "Idade")
    @ItextCustomLayoutInformation(columnName = "IDADE", titleColumnAlignment = 0, columnWidth = "10", columnOrder = 3)
	private Integer age;

	/**
	 * cnsNumber uses BigDecimal.valueOf(0) where the others use new BigDecimal(0); both give zero
	 * with scale 0.
	 */
	public BilletBenefDTO() {
		this.benefName = "";
		this.benefCardNumber = new BigDecimal(0);
		this.cnsNumber = BigDecimal.valueOf(0);
		this.inclusionPlanDate = new Date();
		this.value = new BigDecimal(0);
		this.eventDescription = "";
		this.temporaryKeyBillet = 0;
		this.age = 0;
	}

	public Integer getTemporaryKeyBillet() {
		return temporaryKeyBillet;
	}

	public void setTemporaryKeyBillet(Integer temporaryKeyBillet) {
		this.temporaryKeyBillet = temporaryKeyBillet;
	}

	public String getBenefName() {
		return benefName;
	}

	public void setBenefName(String benefName) {
		this.benefName = benefName;
	}

	public BigDecimal getBenefCardNumber() {
		// toPlainString expands any exponent, then DecimalFormat "#0" drops the fraction with
		// HALF_EVEN rounding and no grouping, and the digits parse back; e.g. 1.2345E+4 gives
		// 12345 and 123.5 gives 124. A null field throws NullPointerException.
		return new BigDecimal(new DecimalFormat("#0").format(new BigDecimal(benefCardNumber.toPlainString())));
	}

	/**
	 * The value is stored as given; scale and fraction are dropped only when it is read.
	 */
	public void setBenefCardNumber(BigDecimal benefCardNumber) {
		this.benefCardNumber = benefCardNumber;
	}

	public BigDecimal getCnsNumber() {
		// This uses the same rounding as the card number getter; e.g. a stored 7.0E+1 returns 70.
		return new BigDecimal(new DecimalFormat("#0").format(new BigDecimal(cnsNumber.toPlainString())));
	}

	public void setCnsNumber(BigDecimal cnsNumber) {
		this.cnsNumber = cnsNumber;
	}

	public String getContractInfo() {
		return contractInfo;
	}

	public void setContractInfo(String contractInfo) {
		this.contractInfo = contractInfo;
	}

	public Date getInclusionPlanDate() {
		return inclusionPlanDate;
	}

	public void setInclusionPlanDate(Date inclusionPlanDate) {
		this.inclusionPlanDate = inclusionPlanDate;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

}
