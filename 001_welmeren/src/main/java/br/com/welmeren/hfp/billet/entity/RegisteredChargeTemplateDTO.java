/*
 * Describes one template attachment tied to a bank: its type, name, a numeric code and a hash
 * string. Gson maps each field to the key in its @SerializedName, and @ProgressInformation gives
 * the temp-table name. Every field starts non-null, and every method is a plain getter or setter.
 */
package br.com.welmeren.hfp.billet.entity;

import com.melratro.ems.healthcare.util.gson.annotation.ProgressInformation;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

@ProgressInformation(tempTableName = "tmpRegisteredChargeTemplate")
public class RegisteredChargeTemplateDTO {
	/**
	 * Shares the "idi-banco" key with RegisteredChargeDTO, so a template can be matched to its
	 * bank's charge settings by this value.
	 */
	@SerializedName(value = "idi-banco")
	private Integer bank = 0;

	@SerializedName(value = "idi-tip-template")
	private String templateAttachmentType = "";

	@SerializedName(value = "nm-template")
	private String templateAttachmentName = "";

	/**
	 * Compare codes with compareTo, not equals, since BigDecimal equals also checks scale and 0
	 * differs from 0.00.
	 */
	@SerializedName(value = "cdd-anexo-template")
	private BigDecimal templateAttachmentCode = new BigDecimal(0);

	@SerializedName(value = "random-hash-code-value")
	private String templateAttachmentHashCode = "";

	public Integer getBank() {
		return bank;
	}

	public void setBank(Integer bank) {
		this.bank = bank;
	}

	public String getTemplateAttachmentType() {
		return templateAttachmentType;
	}

	public void setTemplateAttachmentType(String templateAttachmentType) {
		this.templateAttachmentType = templateAttachmentType;
	}

	public String getTemplateAttachmentName() {
		return templateAttachmentName;
	}

	public void setTemplateAttachmentName(String templateAttachmentName) {
		this.templateAttachmentName = templateAttachmentName;
	}

	public BigDecimal getTemplateAttachmentCode() {
		return templateAttachmentCode;
	}

	public void setTemplateAttachmentCode(BigDecimal templateAttachmentCode) {
		this.templateAttachmentCode = templateAttachmentCode;
	}

	public String getTemplateAttachmentHashCode() {
		return templateAttachmentHashCode;
	}

	public void setTemplateAttachmentHashCode(String templateAttachmentHashCode) {
		this.templateAttachmentHashCode = templateAttachmentHashCode;
	}

}
