/*
 * Carries one billet message entry that Gson maps under the JSON keys on each field: two integer
 * keys tie it to an invoice and a billet, followed by two BigDecimal codes, an order index and a
 * code/value string pair. The no-arg constructor sets every field to zero or an empty string, so
 * an entry built from partial JSON keeps those defaults for absent keys. clone returns a shallow
 * copy, and that is enough here because every field type is immutable.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BilletTypeMessageDTO implements Cloneable {

	
	@SerializedName("id-fatura-aux")
	private Integer temporaryKeyInvoice;
	
	@SerializedName("id-nota-aux")
	private Integer temporaryKeyBillet;
	
	@SerializedName("cdd-tip-msg-boleto")
	private BigDecimal messageTypeCode;
	
	@SerializedName("cdd-msg-boleto")
	private BigDecimal messageCode;
	
	/**
	 * Only stores a position; nothing in this class sorts or checks entries by it.
	 */
	@SerializedName("id-ordem-msg")
	private Integer messageOrderIndex;
	
	@SerializedName("nom-cod-msg")
	private String typeCode;
	
	@SerializedName("nom-val-msg")
	private String typeValue;
	
	
	public BilletTypeMessageDTO() {
		this.temporaryKeyInvoice = 0;
		this.temporaryKeyBillet = 0;
		this.messageTypeCode = new BigDecimal(0);
		this.messageCode = new BigDecimal(0);
		this.messageOrderIndex = 0;
		this.typeCode = "";
		this.typeValue = "";
	}

	/**
	 * super.clone cannot fail here because the class implements Cloneable, yet callers must still
	 * handle the declared CloneNotSupportedException.
	 */
	@Override
	public BilletTypeMessageDTO clone() throws CloneNotSupportedException{
		return (BilletTypeMessageDTO) super.clone();
	}

	public Integer getTemporaryKeyInvoice() {
		return temporaryKeyInvoice;
	}

	public void setTemporaryKeyInvoice(Integer temporaryKeyInvoice) {
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}

	public Integer getTemporaryKeyBillet() {
		return temporaryKeyBillet;
	}

	public void setTemporaryKeyBillet(Integer temporaryKeyBillet) {
		this.temporaryKeyBillet = temporaryKeyBillet;
	}

	public BigDecimal getMessageTypeCode() {
		return messageTypeCode;
	}

	public void setMessageTypeCode(BigDecimal messageTypeCode) {
		this.messageTypeCode = messageTypeCode;
	}

	public BigDecimal getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(BigDecimal messageCode) {
		this.messageCode = messageCode;
	}

	public Integer getMessageOrderIndex() {
		return messageOrderIndex;
	}

	public void setMessageOrderIndex(Integer messageOrderIndex) {
		this.messageOrderIndex = messageOrderIndex;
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
}
