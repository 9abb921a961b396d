/*
 * A node of a layout tree: a named element with child elements of the same type and a list of
 * properties looked up by code.
 */
package br.com.welmeren.hfp.billet.entity.layout;

import java.util.List;

public class LayoutElementDTO {

	
	private String elementName;
	
	private List<LayoutElementDTO> childElementList;
	
	private List<LayoutPropertyDTO> propertyList;
	
	
	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public List<LayoutElementDTO> getChildElementList() {
		return childElementList;
	}
	
	public void setChildElementList(List<LayoutElementDTO> childElementList) {
		this.childElementList = childElementList;
	}
	
	public List<LayoutPropertyDTO> getPropertyList() {
		return propertyList;
	}
	
	public void setPropertyList(List<LayoutPropertyDTO> propertyList) {
		this.propertyList = propertyList;
	}
	
	/**
	 * Scans propertyList in order and returns the first value whose code equals the argument, else
	 * null. For example, codes [A, B, A] with values [1, 2, 3] give "1" for A. propertyList must
	 * be set and each code non-null, as both are dereferenced.
	 */
	public String getPropertyValue(String codeValue) {
		for (LayoutPropertyDTO layoutPropertyDTO : this.propertyList) {
			if (layoutPropertyDTO.getCodeValue().equals(codeValue)) {
				return layoutPropertyDTO.getValue();
			}
		}
		
		return null;
	}
}
