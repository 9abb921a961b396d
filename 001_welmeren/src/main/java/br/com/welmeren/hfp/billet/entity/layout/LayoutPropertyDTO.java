/*
 * Pairs a property code with its value; the constructor sets both and nothing changes them
 * afterwards.
 */
package br.com.welmeren.hfp.billet.entity.layout;

/**
 * One named property of a layout element.
 */
public class LayoutPropertyDTO {

	private String codeValue;
	private String value;

	public LayoutPropertyDTO(String codeValue, String value) {
		this.codeValue = codeValue;
		this.value = value;
	}

	public String getCodeValue() {
		return codeValue;
	}

	public String getValue() {
		return value;
	}
}
