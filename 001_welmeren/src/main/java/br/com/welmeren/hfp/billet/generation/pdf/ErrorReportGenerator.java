/*
 * Stores the bytes of a generation's error report as an attachment. generateReportError logs the
 * filter code of the parameters, then hands the bytes to AttachmentUtils with the in-memory save
 * mode and the server path given at construction.
 */
package br.com.welmeren.hfp.billet.generation.pdf;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;

/**
 * Keeps the CSV report of the refused invoices where the generator's zip picks it up.
 */
public class ErrorReportGenerator {

	private BilletParameterGenerationDTO parametersGeneration;
	private String serverPath;
	private int processRandomNumber = 0;

	public ErrorReportGenerator(BilletParameterGenerationDTO parametersGeneration, String serverPath) {
		this.parametersGeneration = parametersGeneration;
		this.serverPath = serverPath;
	}

	public void generateReportError(byte[] errorReport) throws Exception {
		System.out.println("RELATORIO DE ERROS DA GERACAO " + parametersGeneration.getBilletFilterCode());
		// The key is BILLET_ERROR_REPORT with processRandomNumber, 0 here, appended.
		AttachmentUtils.putData(AttachmentUtilsHash.BILLET_ERROR_REPORT + processRandomNumber, errorReport, AttachmentUtilsHash.SAVE_IN_MEMORY, serverPath);
	}
}
