/*
 * Declares two uploader checks that each answer error rows: which listed temporary files are
 * missing from the shared folder, and converting a user's document to PDF.
 */
package com.melratro.ems.healthcare.util.uploader.session;

import br.com.welmeren.hfp.billet.entity.RowErrorsDTO;

import java.util.List;

public interface IUploader {

	public static final String JNDI_NAME = "melratro.healthcare.util.uploader.session.IUploader";

	public List<RowErrorsDTO> verifyTemporaryFiles(String fileInteractiveString, String sharedDirWin, String sharedDirLin) throws Exception;

	public List<RowErrorsDTO> callconvertDocToPDF(String codeUsuarMaster, String fileName) throws Exception;
}
