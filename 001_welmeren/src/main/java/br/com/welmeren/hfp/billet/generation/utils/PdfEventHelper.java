/*
 * Draws a one-point border on each finished PDF page. The box starts 20 points above the page
 * bottom, is 800 points tall and spans the width between the left and right margins. The graphics
 * state is saved before drawing and restored afterward, so the line-width change stays inside this
 * border.
 */
package br.com.welmeren.hfp.billet.generation.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfEventHelper extends PdfPageEventHelper {

    public void onEndPage(PdfWriter writer, Document document) {

        PdfContentByte cb = writer.getDirectContent();

        cb.saveState();

        cb.rectangle(document.getPageSize().getLeft() + document.leftMargin(), 20, document.getPageSize().getWidth()
                - document.leftMargin() - document.rightMargin(), 800);

        cb.setLineWidth(1f);

        cb.stroke();

        cb.restoreState();
    }
}
