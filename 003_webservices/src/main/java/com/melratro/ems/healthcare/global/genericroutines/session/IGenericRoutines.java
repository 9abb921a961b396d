/*
 * Session contract found under JNDI_NAME. convertDocument takes generation parameters by name plus
 * the documents to convert, and may throw any exception.
 */
package com.melratro.ems.healthcare.global.genericroutines.session;

import com.melratro.ems.healthcare.global.entity.ConvertDocumentDTO;

import java.util.List;
import java.util.Map;

public interface IGenericRoutines {

	public static final String JNDI_NAME = "melratro.healthcare.global.genericroutines.session.IGenericRoutines";

	public void convertDocument(Map<String, String> parametersGenerationMap, List<ConvertDocumentDTO> convertDocumentDTOList) throws Exception;
}
