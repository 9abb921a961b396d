/*
 * Holds one code and description pair that Gson reads and writes under the JSON keys on each
 * field; both strings start empty, so a key missing from the input leaves an empty string rather
 * than null.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

public class BilletTotalizersDTO {

	@SerializedName("cod-totalizador-boleto")
	private String totalizerCode = "";
	
	@SerializedName("des-totalizador-boleto")
	private String totalizerValue = "";

	public String getTotalizerCode() {
		return totalizerCode;
	}

	public void setTotalizerCode(String totalizerCode) {
		this.totalizerCode = totalizerCode;
	}

	public String getTotalizerValue() {
		return totalizerValue;
	}

	public void setTotalizerValue(String totalizerValue) {
		this.totalizerValue = totalizerValue;
	}
}
