/*
 * Page event helper whose start-of-page and end-of-page handlers are empty, so a writer using it
 * adds nothing per page.
 */
package br.com.welmeren.hfp.billet.generation.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfErrorReportEventHelper extends PdfPageEventHelper {

	@Override
	public void onStartPage(PdfWriter writer, Document document) {
	}

	@Override
	public void onEndPage(PdfWriter writer, Document document) {
	}
}
