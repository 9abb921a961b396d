package br.com.welmeren.hfp.billet.generation.pdf;

import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfCopyFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Static helpers for merging PDFs and filling a cover form.
 */
public class PDFUtils {

	/**
	 * Responsavel por juntar todos os PDFs gerados
	 *
	 * @param fileList
	 *            lista de PDFs (arquivos ou bytes)
	 * @param outputFileName
	 *            nome do arquivo de saida ou stream de saida
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static void mergePdfFiles(final List<Object> fileList, final Object outputFileName) throws DocumentException, IOException {

		OutputStream outputStream = null;

		// A String is a file path. Any other output must be a ByteArrayOutputStream, whose bytes
		// stay readable after the close below.
		if(outputFileName instanceof String) {
			outputStream = new FileOutputStream((String)outputFileName);

		}else {
			outputStream = (ByteArrayOutputStream)outputFileName;
		}

		final PdfCopyFields copy = new PdfCopyFields(outputStream);
		copy.open();

		// Only File and byte[] elements are merged, and other types are skipped without notice.
		for (Object object : fileList) {

			if(object instanceof File) {
				copy.addDocument(new PdfReader(new FileInputStream((File)object)));

			}else if(object instanceof byte[]) {
				copy.addDocument(new PdfReader((byte[])object));
			}
		}

		copy.close();
		outputStream.flush();
		outputStream.close();

		// Input files are deleted only after a successful merge, so an exception leaves them on
		// disk.
		for (Object object : fileList) {
			if(object instanceof File) {
				((File)object).delete();
			}
		}
	}

	/**
	 * Responsavel por criar a capa dinamicamente de acordo com o layout informado
	 *
	 * @param invoiceBilletDTO
	 * @param pdfCoverFile
	 * @return
	 * @throws FileNotFoundException
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static byte[] coverPDF(InvoiceBilletDTO invoiceBilletDTO, final byte[] pdfCoverFile ) throws FileNotFoundException, DocumentException, IOException {

		ByteArrayOutputStream coverByteArray = new ByteArrayOutputStream();
		PdfReader reader = new PdfReader(pdfCoverFile);
		PdfStamper stamper = new PdfStamper(reader, coverByteArray);
		AcroFields fields = stamper.getAcroFields();

		// setting the text for the txtDados field
		StringBuilder labelText = new StringBuilder();
		// Null parts are concatenated as the text "null".
		labelText.append(invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName() + " - " + invoiceBilletDTO.getBilletClientInfoDTO().getCgcCpf()  + "\n");
		labelText.append(invoiceBilletDTO.getBilletClientInfoDTO().getStreet() + "  " + invoiceBilletDTO.getBilletClientInfoDTO().getCep() + "\n");
		labelText.append(invoiceBilletDTO.getBilletClientInfoDTO().getNeighborhood() + " " + invoiceBilletDTO.getBilletClientInfoDTO().getCityName() + " " + invoiceBilletDTO.getBilletClientInfoDTO().getUf());

		stamper.setFreeTextFlattening(false);
		if (fields != null) {

			// Appearances must be generated so the value still shows once the form is flattened
			// below.
			fields.setGenerateAppearances(true);
			fields.setField("txtDados", labelText.toString());
		}

		// Flattening turns txtDados into fixed page content before the cover is merged.
		stamper.setFormFlattening(true);
		stamper.close();
		reader.close();
		
		return coverByteArray.toByteArray();
	}

	/**
	 * Apaga o arquivo da capa, se for um PDF
	 * 
	 * @param pdfFilePath
	 */
	public static void deleteTemporaryCover(final String pdfFilePath) {

		// Deletes any path containing ".pdf" anywhere, not only as a suffix. A null path throws.
		if (!pdfFilePath.contains(".pdf")) {
			return;
		}
		new File(pdfFilePath).delete();
	}
}
