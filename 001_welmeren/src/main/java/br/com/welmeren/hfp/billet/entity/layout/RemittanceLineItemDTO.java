/*
 * Holds the settings for one item of a remittance layout line: its type, an optional layout
 * variable, literal content, description, size, alignment, format and several flags. The class has
 * no behaviour of its own, only a constructor that fills in defaults and plain getter and setter
 * pairs. Whatever builds or reads layout lines sets these values and reads them back.
 */
package br.com.welmeren.hfp.billet.entity.layout;

public class RemittanceLineItemDTO {
	
	private String type;
	
	/**
	 * This is the only field the constructor leaves null, so callers must check getVariable before
	 * using it.
	 */
	private LayoutConfiguratorVariableDTO variable;
	
	private String content;
	
	private String description;
	
	private Integer size;
	
	private String alignment;
	
	private Boolean fillWithZero;
	
	private String format;
	
	private Boolean formatRemove;
	
	private Boolean removeBreakLine;
	
	private Boolean negativeSignal;
	
	private Boolean bankInstruction;
	
	private Boolean hasMoreLines;
	
	/**
	 * This is a primitive int, unlike the wrapper-typed fields above, so it can never be null. It
	 * starts at 0 and changes only through its setter.
	 */
	private int actualBreakIntruction;
	
	/**
	 * Every field except variable gets an empty string, 0 or false. A new item therefore returns
	 * non-null values from those getters until a setter is passed null.
	 */
	public RemittanceLineItemDTO () {
		this.type = "";
		this.variable = null;
		this.content =  "";
		this.description = "";
		this.size = 0;
		this.alignment = "";
		this.fillWithZero = false;
		this.format = "";
		this.formatRemove = false;
		this.removeBreakLine = false;
		this.negativeSignal = false;
		this.bankInstruction = false;
		this.hasMoreLines = false;
		this.actualBreakIntruction = 0;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public LayoutConfiguratorVariableDTO getVariable() {
		return variable;
	}

	public void setVariable(LayoutConfiguratorVariableDTO variable) {
		this.variable = variable;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public String getAlignment() {
		return alignment;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	public Boolean getFillWithZero() {
		return fillWithZero;
	}

	public void setFillWithZero(Boolean fillWithZero) {
		this.fillWithZero = fillWithZero;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
	
	public Boolean getFormatRemove() {
		return formatRemove;
	}

	public void setFormatRemove(Boolean formatRemove) {
		this.formatRemove = formatRemove;
	}

	public Boolean getRemoveBreakLine() {
		return removeBreakLine;
	}

	public void setRemoveBreakLine(Boolean removeBreakLine) {
		this.removeBreakLine = removeBreakLine;
	}

	public Boolean getNegativeSignal() {
		return negativeSignal;
	}

	public void setNegativeSignal(Boolean negativeSignal) {
		this.negativeSignal = negativeSignal;
	}
	
	public Boolean isBankInstruction() {
		return bankInstruction;
	}

	public void setBankInstruction(Boolean bankInstruction) {
		this.bankInstruction = bankInstruction;
	}

	/**
	 * The Boolean field is unboxed here. This cannot fail on null, because the field starts as
	 * false and its only setter takes a primitive boolean.
	 */
	public boolean isHasMoreLines() {
		return hasMoreLines;
	}

	public void setHasMoreLines(boolean hasMoreLines) {
		this.hasMoreLines = hasMoreLines;
	}

	public int getActualBreakIntruction() {
		return actualBreakIntruction;
	}

	public void setActualBreakIntruction(int actualBreakIntruction) {
		this.actualBreakIntruction = actualBreakIntruction;
	}

}
