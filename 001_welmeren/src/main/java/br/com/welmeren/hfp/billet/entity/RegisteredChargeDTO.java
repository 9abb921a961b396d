/*
 * Carries one bank's settings for registered charges: an our-number value with initial and final
 * bounds kept as Strings, a flag for saving the our-number digit, and a list of template
 * attachments for that bank. Gson maps the scalar fields to the keys in their @SerializedName, and
 * @ProgressInformation gives the temp-table name. The class does not extend GenericEntity, unlike
 * the invoice DTOs.
 */
package br.com.welmeren.hfp.billet.entity;

import com.melratro.ems.healthcare.util.gson.annotation.ProgressIgnore;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@ProgressInformation(tempTableName = "tmpRegisteredCharge")
public class RegisteredChargeDTO {
	/**
	 * The same "idi-banco" key is used by RegisteredChargeTemplateDTO.
	 */
	@SerializedName(value = "idi-banco")
	private Integer bank = 0;

	@SerializedName(value = "cod-nosso-numero")
	private String ourNumber = "";

	@SerializedName(value = "cod-nosso-numero-inicial")
	private String ourNumberInitial = "";

	@SerializedName(value = "cod-nosso-numero-final")
	private String ourNumberFinal = "";

	@SerializedName(value = "lg-salva-dig-nosso-numero")
	private Boolean saveOurNumberDigit = false;

	@ProgressIgnore
	private List<RegisteredChargeTemplateDTO> templateAttachmentList;

	public Integer getBank() {
		return bank;
	}

	public void setBank(Integer bank) {
		this.bank = bank;
	}

	public String getOurNumber() {
		return ourNumber;
	}

	public void setOurNumber(String ourNumber) {
		this.ourNumber = ourNumber;
	}

	public String getOurNumberInitial() {
		return ourNumberInitial;
	}

	public void setOurNumberInitial(String ourNumberInitial) {
		this.ourNumberInitial = ourNumberInitial;
	}

	public String getOurNumberFinal() {
		return ourNumberFinal;
	}

	public void setOurNumberFinal(String ourNumberFinal) {
		this.ourNumberFinal = ourNumberFinal;
	}

	public Boolean getSaveOurNumberDigit() {
		return saveOurNumberDigit;
	}

	public void setSaveOurNumberDigit(Boolean saveOurNumberDigit) {
		this.saveOurNumberDigit = saveOurNumberDigit;
	}

	/**
	 * Returns the stored list itself, so changes through it affect this object.
	 */
	public List<RegisteredChargeTemplateDTO> getTemplateAttachmentList() {
		return templateAttachmentList;
	}

	public void setTemplateAttachmentList(List<RegisteredChargeTemplateDTO> templateAttachmentList) {
		this.templateAttachmentList = templateAttachmentList;
	}

}
