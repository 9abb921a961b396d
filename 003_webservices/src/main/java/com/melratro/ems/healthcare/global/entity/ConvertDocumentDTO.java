package com.melratro.ems.healthcare.global.entity;

/**
 * A document to convert to PDF (temp-table tmpConvertDocument): the PDF is written beside it.
 */
public class ConvertDocumentDTO {

	private String documentPath = "";

	public String getDocumentPath() {
		return documentPath;
	}
}
