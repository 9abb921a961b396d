/*
 * Stand-in for the back-end server's generic-routines session bean. In production an office suite
 * converts the documents to PDF; here the PDF beside each source holds the source's text.
 */
package com.melratro.ems.healthcare.global.genericroutines.session;

import com.melratro.ems.healthcare.global.entity.ConvertDocumentDTO;
import com.melratro.ems.healthcare.util.uploader.session.UploaderSessionBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GenericRoutinesSessionBean implements IGenericRoutines {

	@Override
	public void convertDocument(Map<String, String> parametersGenerationMap, List<ConvertDocumentDTO> convertDocumentDTOList) throws Exception {
		for (ConvertDocumentDTO convertDocumentDTO : convertDocumentDTOList) {
			File source = new File(convertDocumentDTO.getDocumentPath());
			if (!source.isFile()) {
				throw new Exception("Arquivo nao encontrado: " + source);
			}
			UploaderSessionBean.writePdf(source);
		}
	}
}
