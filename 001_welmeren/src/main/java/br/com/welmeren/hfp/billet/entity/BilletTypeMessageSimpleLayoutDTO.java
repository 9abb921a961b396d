/*
 * Holds a message entry keyed by an invoice key and a message key, with a code/value string pair
 * and a hasPrinted flag. Gson maps the annotated fields to their JSON keys. hasPrinted has no
 * annotation, so under Gson's default naming it uses its own field name. The constructor's
 * defaults are zero, empty strings and false.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

public class BilletTypeMessageSimpleLayoutDTO implements Cloneable{
	
	@SerializedName("id-fatura-aux")
	private Integer temporaryKeyInvoice;
	
	@SerializedName("cdd-msg-boleto-layout-simples")
	private Integer temporaryKeyBilletMessage;
	
	@SerializedName("nom-cod-msg")
	private String typeCode;
	
	@SerializedName("nom-val-msg")
	private String typeValue;
	
	/**
	 * Starts false; nothing in this class changes it except setHasPrinted.
	 */
	private Boolean hasPrinted;
	
	public BilletTypeMessageSimpleLayoutDTO() {
		this.temporaryKeyInvoice = 0;
		this.temporaryKeyBilletMessage = 0;
		this.typeCode = "";
		this.typeValue = "";
		this.hasPrinted = false;
	}
	
	/**
	 * Shallow copy; every field is an immutable wrapper or a String, so calling setters on the
	 * copy never changes the original.
	 */
	@Override
	public BilletTypeMessageSimpleLayoutDTO clone() throws CloneNotSupportedException{
		return (BilletTypeMessageSimpleLayoutDTO) super.clone();
	}

	public Integer getTemporaryKeyInvoice() {
		return temporaryKeyInvoice;
	}
	
	public void setTemporaryKeyInvoice(Integer temporaryKeyInvoice) {
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}
	
	public Integer getTemporaryKeyBilletMessage() {
		return temporaryKeyBilletMessage;
	}
	
	public void setTemporaryKeyBilletMessage(Integer temporaryKeyBilletMessage) {
		this.temporaryKeyBilletMessage = temporaryKeyBilletMessage;
	}
	
	public String getTypeCode() {
		return typeCode;
	}
	
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	
	public String getTypeValue() {
		return typeValue;
	}
	
	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public Boolean getHasPrinted() {
		return hasPrinted;
	}

	public void setHasPrinted(Boolean hasPrinted) {
		this.hasPrinted = hasPrinted;
	}
}
