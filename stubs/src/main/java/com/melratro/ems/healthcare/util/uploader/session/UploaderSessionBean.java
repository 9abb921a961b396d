/*
 * Stand-in for the back-end server's uploader session bean. In production an office suite
 * converts the documents to PDF; here the PDF beside the source holds the source's text.
 */
package com.melratro.ems.healthcare.util.uploader.session;

import br.com.welmeren.hfp.billet.entity.RowErrorsDTO;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.melratro.ems.healthcare.util.uploader.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class UploaderSessionBean implements IUploader {

	/**
	 * The comma-separated files must be readable in the folder of this system; null when all are.
	 */
	@Override
	public List<RowErrorsDTO> verifyTemporaryFiles(String fileInteractiveString, String sharedDirWin, String sharedDirLin) throws Exception {
		String sharedDir = System.getProperty("os.name").toLowerCase().contains("win") ? sharedDirWin : sharedDirLin;
		List<RowErrorsDTO> rowErrors = new ArrayList<RowErrorsDTO>();
		for (String fileName : fileInteractiveString.split(",")) {
			if (!new File(sharedDir, fileName.trim()).canRead()) {
				rowErrors.add(rowError("Arquivo nao encontrado: " + new File(sharedDir, fileName.trim())));
			}
		}
		return rowErrors.isEmpty() ? null : rowErrors;
	}

	/**
	 * Converts a file of the user's attachment folder; null when done.
	 */
	@Override
	public List<RowErrorsDTO> callconvertDocToPDF(String codeUsuarMaster, String fileName) throws Exception {
		File source = new File(FileUtils.getAttachmentTemporaryDirectory(codeUsuarMaster), fileName);
		if (!source.isFile()) {
			List<RowErrorsDTO> rowErrors = new ArrayList<RowErrorsDTO>();
			rowErrors.add(rowError("Arquivo nao encontrado: " + source));
			return rowErrors;
		}
		writePdf(source);
		return null;
	}

	/**
	 * Writes the source's text as "<name without extension>.pdf" beside it.
	 */
	public static File writePdf(File source) throws Exception {
		String name = source.getName().contains(".") ? source.getName().substring(0, source.getName().lastIndexOf('.')) : source.getName();
		File target = new File(source.getParentFile(), name + ".pdf");
		Document document = new Document();
		try (FileOutputStream output = new FileOutputStream(target)) {
			PdfWriter.getInstance(document, output);
			document.open();
			for (String line : Files.readAllLines(source.toPath())) {
				document.add(new Paragraph(line));
			}
			document.close();
		}
		return target;
	}

	private RowErrorsDTO rowError(String description) {
		RowErrorsDTO rowErrorsDTO = new RowErrorsDTO();
		rowErrorsDTO.setErrorDescription(description);
		return rowErrorsDTO;
	}
}
