/*
 * Lays out the billet PDF on an A4 page with iText, from tables, cells and rectangles drawn at
 * fixed coordinates and from content that flows through the Document. update() must run first: it
 * builds the Document, the PdfWriter and the byte buffer that every other method writes into, and
 * getPdfFileArray() must run last to close them and hand back the bytes. Grid pages go through
 * generateGrid or generateCustomGrid into generateReport, which stacks a title row, a header row
 * and one row per data line downward from a start y. Custom-layout methods share the
 * customTablePos cursor and the messageIndex field with onNewPage, which PdfEventHelper calls
 * through reflection whenever a registered page event starts a page.
 */
package br.com.welmeren.hfp.billet.generation.pdf.layouts;

import br.com.welmeren.hfp.billet.entity.BilletEventDTO;
import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.BilletIRDemonstrative;
import br.com.welmeren.hfp.billet.entity.BilletMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceDebitsDTO;
import br.com.welmeren.hfp.billet.generation.bopepo.InvoiceGenerator;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletBankEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.ItextFontEnumeration;
import br.com.welmeren.hfp.billet.generation.enumeration.ItextPrintLinesEnumeration;
import br.com.welmeren.hfp.billet.generation.enumeration.TxtGenerationEnum;
import br.com.welmeren.hfp.billet.generation.pdf.PdfErrorReportEventHelper;
import br.com.welmeren.hfp.billet.generation.pdf.PdfEventHelper;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.model.BilletLayoutModel;

import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;
import com.melratro.ems.healthcare.util.gson.dto.ItextPropertiesDTO;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Responsavel por gerar e montar os grids em PDF com a biblioteca iText
 */
public class ItextElementGenerator extends BilletLayoutChild {

	/**
	 * Usable page width, the A4 width minus both margins; with the 20-point margins set in
	 * update() this is 595 - 20 - 20 = 555.
	 */
	private float normalTableWidth;
	private PdfWriter writer;
	private Document document;
	private ByteArrayOutputStream pdfFileArray;
	private BilletLayoutModel billetLayoutModel;
	private InvoiceBilletDTO invoiceBilletDTO;

	/**
	 * Default x and y for standard grids, in PDF points measured from the bottom-left corner;
	 * update() rewrites the y before each run.
	 */
	private float[] normalTablePosition = { 20, 706 };
	/**
	 * Absolute column widths of the last table drawn by the array-based generateTable;
	 * generateReportRectangle reads them to draw column borders, then sets the field back to null.
	 */
	private float[] tableColumnWidths = null;
	/**
	 * Cursor shared by every custom-layout method: x is 20 for the left column or moved right for
	 * the second column, and y drops as lines are drawn or flowed.
	 */
	private float[] customTablePos = { 20, 0 };
	/**
	 * True only while generateGrid draws its final page; it picks the smaller font, the foot note
	 * label and the simple message positions.
	 */
	private Boolean lastReportPage = false;
	/**
	 * True only during the first iteration of generateGrid's page loop.
	 */
	private Boolean firstReportPage = false;
	/**
	 * Stays true until generateCustomReport finishes once; while true, a type 2 invoice cannot
	 * move to the right column and starts a new page instead.
	 */
	private Boolean firstCustomReportPage = true;
	/**
	 * Index of the message being printed; onNewPage reads it to repeat that message's title at the
	 * top of a page opened mid-message.
	 */
	private int messageIndex;
	/**
	 * Set once the Document's flow position has been pushed down to customTablePos[1] by a blank
	 * line, so the push happens only once per run.
	 */
	private Boolean hasSynchronizedWriterPosition = false;

	/**
	 * Only stores the model; the writer and document do not exist until update() runs.
	 */
	public ItextElementGenerator(BilletLayoutModel billetLayoutModel) {
		this.billetLayoutModel = billetLayoutModel;
	}

	/**
	 * Reads the page number from the document created in update(), so update() must have run
	 * before this is called.
	 */
	public int getPageNumber() {
		return document.getPageNumber();
	}

	// Inicializa as variaves locais com o padrão A4
	@Override
	public void update() {
		// Builds a fresh buffer and document on each call, so a generator can be reused for
		// another invoice; every field that the drawing methods change is reset below.
		pdfFileArray = new ByteArrayOutputStream();
		document = new Document(PageSize.A4, 20, 20, 20, 20);
		// Computed from the A4 size and margins before any margin change below, so it stays 555
		// even when the bottom margin becomes 320.
		normalTableWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();

		invoiceBilletDTO = billetLayoutModel.getInvoiceBilletDTO();
		// Reset on each call because the custom case below raises it to 800 and the array persists
		// between runs.
		normalTablePosition[1] = 706;
		// For a custom layout that prints a billet without automatic debit, grids start higher and
		// the bottom margin of 320 keeps flowing content (document.add) out of the lowest 320
		// points of the page.
		if ((billetLayoutModel.getIsCustomBilletGeneration()) && (billetLayoutModel.getHasBillet())
				&& (invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()) && (!invoiceBilletDTO.getAutomaticDebit())) {
			normalTablePosition[1] = 800;
			document.setMargins(20, 20, 20, 320);
		}
		lastReportPage = false;
		firstReportPage = false;
		firstCustomReportPage = true;
		hasSynchronizedWriterPosition = false;

		try {
			// If getInstance throws, only the stack trace is printed and the writer field is left
			// as it was.
			writer = PdfWriter.getInstance(document, pdfFileArray);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	public void generateTable(PdfPTable table, float[] tablePosition) {
		// Writes straight onto the page content at absolute coordinates, so it ignores the
		// document's flow position and margins.
		PdfContentByte cb = writer.getDirectContent();

		// Tables built with setWidthPercentage keep a total width of 0, and writeSelectedRows
		// needs an absolute width; those tables get the full 555-point width.
		if (table.getTotalWidth() == 0) {
			// Caso este não seja definido gera o padrão utilizado pelo grid (cabecalho, grid, e
			// rodapé).
			table.setTotalWidth(normalTableWidth);
		}

		// Only rows 0 through 69 are written; the top-left corner of the table is placed at the
		// given x and y.
		table.writeSelectedRows(0, 70, tablePosition[0], tablePosition[1], cb);
	}

	/**
	 * Gerar tabela com largura padrao e alinhamento a esquerda
	 * 
	 * @param cell
	 * @param tablePosition
	 * @throws DocumentException
	 */
	public void generateTable(PdfPCell[] cell, float[] tablePosition) throws DocumentException {
		generateTable(cell, 0, tablePosition);
	}

	/**
	 * Gerar tabela com largura customizada e alinhamento a esquerda
	 * 
	 * @param tableWidth
	 * @param cell
	 * @param tablePosition
	 * @throws DocumentException
	 */
	public void generateTable(float tableWidth, PdfPCell[] cell, float[] tablePosition) throws DocumentException {
		generateTable(tableWidth, cell, 0, tablePosition);
	}

	/**
	 * Gerar célula da tabela customizada com alinhamento específico
	 * 
	 * @param cell
	 * @param tableAlign
	 * @param tablePosition
	 * @throws DocumentException
	 */
	public void generateTable(PdfPCell[] cell, int tableAlign, float[] tablePosition) throws DocumentException {
		generateTable(normalTableWidth, cell, tableAlign, tablePosition);
	}

	/**
	 * Gerar célula da tabela apenas com o tamanho customizado
	 * 
	 * @param tableWidth
	 * @param cell
	 * @param tableAlign
	 * @param tablePosition
	 * @throws DocumentException
	 */
	public void generateTable(float tableWidth, PdfPCell[] cell, int tableAlign, float[] tablePosition) throws DocumentException {
		// Splits the width evenly; for example a width of 555 over 3 cells gives three columns of
		// 185 each.
		float[] columnWidths = new float[cell.length];

		for (int i = 0; i < columnWidths.length; i++) {
			columnWidths[i] = new Float(tableWidth / cell.length);
		}
		generateTable(tableWidth, columnWidths, cell, tableAlign, tablePosition);
	}

	/**
	 * Gerar célula da tabela customizada com tamanho e posição específica
	 * 
	 * @param columnWidths
	 * @param cell
	 * @param tableAlign
	 * @param tablePosition
	 * @throws DocumentException
	 */
	public void generateTable(float[] columnWidths, PdfPCell[] cell, int tableAlign, float[] tablePosition) throws DocumentException {
		generateTable(normalTableWidth, columnWidths, cell, tableAlign, tablePosition);
	}

	/**
	 * Gerar célula da tabela customizada no centro e com tamanho customizado
	 * 
	 * @param tableWidth
	 * @param columnWidths
	 * @param cell
	 * @param tablePosition
	 * @throws DocumentException
	 */
	public void generateTable(float tableWidth, float[] columnWidths, PdfPCell[] cell, float[] tablePosition) throws DocumentException {
		generateTable(tableWidth, columnWidths, cell, 1, tablePosition);
	}

	/**
	 * Gerar tabela centralizada com largura padrao e colunas customizadas
	 * 
	 * @param columnWidths
	 * @param cell
	 * @param tablePosition
	 * @throws DocumentException
	 */
	public void generateTable(float[] columnWidths, PdfPCell[] cell, float[] tablePosition) throws DocumentException {
		generateTable(normalTableWidth, columnWidths, cell, 1, tablePosition);
	}

	/**
	 * Gerar arquivo com posicao especifica, tamanho e alinhamento especifico
	 * 
	 * @param tableWidth
	 * @param columnWidths
	 * @param cell
	 * @param tableAlign
	 * @param tablePosition -
	 * @throws DocumentException
	 */
	public void generateTable(float tableWidth, float[] columnWidths, PdfPCell[] cell, int tableAlign, float[] tablePosition) throws DocumentException {
		PdfContentByte cb = writer.getDirectContent();

		// Each cell becomes one column, so every call draws exactly one row; columnWidths must
		// have the same length as cell or setWidths throws.
		PdfPTable table = new PdfPTable(cell.length);
		table.setTotalWidth(tableWidth);
		table.setWidths(columnWidths);
		// Saved for generateReportRectangle, which draws one border per column using these
		// absolute widths.
		tableColumnWidths = table.getAbsoluteWidths();
		// Alignment codes follow Element: 0 is left, 1 is center.
		table.setHorizontalAlignment(tableAlign);

		for (int i = 0; i < cell.length; i++) {
			table.addCell(cell[i]);
		}
		// Only rows 0 through 29 are written; since this method builds a single row, all of it is
		// drawn.
		table.writeSelectedRows(0, 30, tablePosition[0], tablePosition[1], cb);
	}

	/**
	 * Gerar grids da tabela com tamanho e posição padrão
	 * 
	 * @param text
	 * @throws Exception
	 */
	public void generateReport(Object[] text) throws Exception {
		generateReport(text, normalTablePosition, normalTableWidth);
	}

	/**
	 * Gerar grids da tabela com posição padrão
	 * 
	 * @param text
	 * @param tableWidth
	 * @throws Exception
	 */
	public void generateReport(Object[] text, float tableWidth) throws Exception {
		generateReport(text, normalTablePosition, tableWidth);
	}

	/**
	 * Gerar grids da tabela com posicao específica
	 * 
	 * @param text
	 * @param tablePosition
	 * @throws Exception
	 */
	public void generateReport(Object[] text, float[] tablePosition) throws Exception {
		generateReport(text, tablePosition, normalTableWidth);
	}

	/**
	 * Gerar grids totalmente customizáveis conforme parâmetros informados
	 * 
	 * @param text
	 * @param tablePosition
	 * @param tableWidth
	 * @throws Exception
	 */
	public void generateReport(Object[] text, float[] tablePosition, float tableWidth) throws Exception {
		// Custom layouts use their own cursor and row heights, so they skip everything below.
		if (billetLayoutModel.getIsCustomBilletGeneration()) {
			this.generateCustomReport(text, tablePosition, tableWidth);
			return;
		}
		PdfPCell[] reportTitlecell = new PdfPCell[] { new PdfPCell() };
		PdfPCell[] titleCells = new PdfPCell[billetLayoutModel.getCurrentClassPropertyList().size()];
		PdfPCell[] cells = new PdfPCell[billetLayoutModel.getCurrentClassPropertyList().size()];
		// Per column, the list of body cells built from that column's list of strings; text[i]
		// must be an ArrayList<String> for column i.
		Object[] cellsList = new Object[billetLayoutModel.getCurrentClassPropertyList().size()];
		float[] columnWidths = new float[billetLayoutModel.getCurrentClassPropertyList().size()];

		float[] reportTitleWidth = { tableWidth };
		// Copied so the downward moves below do not change the caller's array, which
		// generateReportRectangle still needs as the starting y.
		float[] tablePos = new float[] { tablePosition[0], tablePosition[1] };

		Boolean customReportFont = false;

		// Se atender a essas condicoes vai gerar a fonte menor
		if (billetLayoutModel.getTwoReportBilletPageLayout()) {

			if (firstReportPage) {

				if ((billetLayoutModel.getIsPrintingSecondReport()) || (billetLayoutModel.getPageDataList().size() == 1)) {
					customReportFont = true;
				}

			} else if ((lastReportPage) && ((billetLayoutModel.getIsPrintingFirstReport()) || (billetLayoutModel.getPageDataList().size() == 1))) {
				customReportFont = true;
			}
		}

		// Nao gerar nova pagina caso inadimplencias seja impressa juntamente
		// como evento
		if ((billetLayoutModel.getEventAndInadimplanceLayout()) && (billetLayoutModel.getCurrentLayoutReport().equals("INADIMPLANCE"))) {
			billetLayoutModel.setGenerateNewPage(false);
		}

		// When no new page is made, the flag is set back to true for the next call, except in the
		// event-and-arrears layout, where the flag is left for generateGrid to manage.
		if (billetLayoutModel.getGenerateNewPage()) {
			newPage();
		} else if (!billetLayoutModel.getEventAndInadimplanceLayout()) {
			billetLayoutModel.setGenerateNewPage(true);
		}

		for (int i = 0; i < billetLayoutModel.getCurrentClassPropertyList().size(); i++) {
			ItextPropertiesDTO itextPropertiesDTO = billetLayoutModel.getCurrentClassPropertyList().get(i).getItextProperty();
			columnWidths[i] = itextPropertiesDTO.getColumnWidth();

			titleCells[i] = generateRedimensionedCell(itextPropertiesDTO.getColumnName(), (customReportFont) ? ItextFontEnumeration.REPORT_CUSTOM_COLUMN_TITLE_FONT : ItextFontEnumeration.REPORT_COLUMN_TITLE_FONT, itextPropertiesDTO.getTitleColumnAlignment());

			// In the combined event-and-arrears layout the arrears headers lose their borders,
			// because generateReportRectangle draws a single box around that grid.
			if ((billetLayoutModel.getCurrentClass().equals(InvoiceDebitsDTO.class)) && (billetLayoutModel.getEventAndInadimplanceLayout())) {
				titleCells[i].setBorder(0);
			}
			cellsList[i] = generateReportRedimensionedCell((ArrayList<String>) text[i], (customReportFont) ? ItextFontEnumeration.REPORT_CUSTOM_FONT : ItextFontEnumeration.REPORT_FONT, itextPropertiesDTO.getTextColumnAlignment());

			// Cerca grids principalmente da classe evento e inadimplencia foi
			// necessário especificar o tamanho de cada grid separadamente.
			if (customReportFont) {
				titleCells[i].setFixedHeight(8);
				titleCells[i].setPaddingTop(-5);

				for (int cellIndex = 0; cellIndex < ((List<PdfPCell>) cellsList[i]).size(); cellIndex++) {
					PdfPCell pdfPCell = ((List<PdfPCell>) cellsList[i]).get(cellIndex);

					pdfPCell.setFixedHeight(8);
					pdfPCell.setPaddingTop(-5);
				}
			}
		}
		// Gives the first column a relative width of 50 when the event grid is drawn at the
		// narrower width returned by getInadimplanceTableWidth.
		if ((billetLayoutModel.getCurrentClass().equals(BilletEventDTO.class)) && (tableWidth != normalTableWidth) && (tableWidth == getInadimplanceTableWidth())) {
			columnWidths[0] = 50;
		}

		reportTitlecell[0] = generateRedimensionedCell(billetLayoutModel.getCurrentReportTitle(), (customReportFont) ? ItextFontEnumeration.REPORT_CUSTOM_TITLE_FONT : ItextFontEnumeration.REPORT_TITLE_FONT);

		if (customReportFont) {
			reportTitlecell[0].setFixedHeight(11);
			reportTitlecell[0].setPaddingTop(-5);
		}

		// Title row spans the whole table width in one column and is left aligned.
		generateTable(tableWidth, reportTitleWidth, reportTitlecell, 0, tablePos);// Gerar titulo
		// do grid

		tablePos[1] -= (customReportFont) ? 11 : 14.5f;

		generateTable(tableWidth, columnWidths, titleCells, 0, tablePos);// Gerar titulo do
		// cabecalho

		tablePos[1] -= (customReportFont) ? 8 : 16;// Colocar o tamanho correto do grid

		// The first column's cell count sets the number of rows, so every column list needs at
		// least that many entries.
		for (int i = 0; i < ((ArrayList<String>) cellsList[0]).size(); i++) {
			for (int j = 0; j < billetLayoutModel.getCurrentClassPropertyList().size(); j++) {
				cells[j] = ((List<PdfPCell>) cellsList[j]).get(i);
			}
			generateTable(tableWidth, columnWidths, cells, 0, tablePos);

			// For example, starting at 706 with the normal font, the header row sits at 691.5, the
			// first body row at 675.5, and after 10 rows the cursor is at 585.5.
			tablePos[1] -= (customReportFont) ? 7 : 9;
		}
		// Must follow the last generateTable above because it uses the absolute column widths that
		// call saved.
		generateReportRectangle(tablePosition, tablePos, tableWidth, columnWidths, customReportFont);
	}

	/**
	 * Grid drawing for the custom layout: it moves the shared customTablePos cursor instead of a
	 * local copy, so successive grids continue where the previous one ended.
	 */
	private void generateCustomReport(Object[] text, float[] tablePosition, float tableWidth) throws Exception {
		PdfPCell[] cells = new PdfPCell[billetLayoutModel.getCurrentClassPropertyList().size()];
		Object[] cellsList = new Object[billetLayoutModel.getCurrentClassPropertyList().size()];
		float[] columnWidths = new float[billetLayoutModel.getCurrentClassPropertyList().size()];
		float lineSize = 10;

		// The IR statement can run past a page, so a page event is registered that calls onNewPage
		// to redraw its title and column headers; it is removed at the end of this method.
		if (billetLayoutModel.getCurrentClass().equals(BilletIRDemonstrative.class)) {
			setPdfPageEvent("onNewPage");
		}

		// Type 2 invoices use 6-point lines instead of 10 because two columns share a page.
		if (billetLayoutModel.getInvoiceType() == 2) {
			lineSize = 6;
		}

		if (billetLayoutModel.getGenerateNewPage()) {
			customTablePos[1] = 790;

			// A type 2 invoice past its first grid goes to the right column on the same page when
			// the cursor is in the left column: x becomes tableWidth + 30, for example 272.5 + 30
			// = 302.5. Otherwise a new page starts in the left column.
			if ((billetLayoutModel.getInvoiceType() == 2) && (!firstCustomReportPage) && (customTablePos[0] == 20)) {
				customTablePos[0] = tableWidth + 30;
				generateCustomContractLine(tableWidth);
			} else {
				customTablePos[0] = 20;
				newPage();
				generateCustomContractLine(tableWidth);
			}
			billetLayoutModel.setGenerateNewPage(false);
			generateCustomPageTitle();
		}

		// The IR statement always prints the page title and moves down a line; other grids print
		// the contract line only if it has not been printed yet.
		if (billetLayoutModel.getCurrentClass().equals(BilletIRDemonstrative.class)) {
			generateCustomPageTitle();
			customTablePos[1] -= lineSize;
		} else if (!billetLayoutModel.getHasPrintedContractLabel()) {
			generateCustomContractLine(tableWidth);
		}

		generateCustomReportTitle(tableWidth);

		for (int i = 0; i < billetLayoutModel.getCurrentClassPropertyList().size(); i++) {
			ItextPropertiesDTO itextPropertiesDTO = billetLayoutModel.getCurrentClassPropertyList().get(i).getItextProperty();
			columnWidths[i] = itextPropertiesDTO.getColumnWidth();

			cellsList[i] = generateReportRedimensionedCell((ArrayList<String>) text[i], getCustomFont(), itextPropertiesDTO.getTextColumnAlignment());
		}

		for (int i = 0; i < ((ArrayList<String>) cellsList[0]).size(); i++) {

			for (int j = 0; j < billetLayoutModel.getCurrentClassPropertyList().size(); j++) {
				cells[j] = ((List<PdfPCell>) cellsList[j]).get(i);
			}
			generateTable(tableWidth, columnWidths, cells, 0, customTablePos);// Gerar grid tabela
			customTablePos[1] -= lineSize;

			// Gerar novo cabecalho caso seja uma demonstrativo
			if (billetLayoutModel.getCurrentClass().equals(BilletIRDemonstrative.class)) {
				// When a row has forced a page break, the cursor is moved three lines further down
				// to clear the title and headers that onNewPage drew.
				if (calculateCustomBilletNewPage(lineSize)) {
					customTablePos[1] -= (lineSize * 3);
				}
			}
		}

		if (billetLayoutModel.getCurrentClass().equals(BilletIRDemonstrative.class)) {
			// Removes the page event registered above so later page breaks do not redraw the IR
			// headers.
			writer.setPageEvent(null);

		}
		firstCustomReportPage = false;
	}

	private void generateReportRectangle(float[] tablePosition, float[] tablePos, float width, float[] columnWidths, Boolean customReportFont) {

		float posX = tablePosition[0];
		// Altura calculada pela diferenca entre o ponto inicial e o final
		float height = tablePosition[1] - tablePos[1] - (customReportFont ? 19 : 28.5f);

		// The combined-layout arrears grid gets a single outer box reaching back up over the
		// header; other grids get one rectangle per column, stepped right by each saved column
		// width.
		if ((billetLayoutModel.getCurrentClass().equals(InvoiceDebitsDTO.class)) && (billetLayoutModel.getEventAndInadimplanceLayout())) {
			generateRectangle(posX, tablePos[1] - (customReportFont ? 10 : 14), width, height + (customReportFont ? 18 : 28.5f));
		} else {
			for (int i = 0; i < columnWidths.length; i++) {
				generateRectangle(posX, tablePos[1], tableColumnWidths[i], height);
				posX += tableColumnWidths[i];
			}
		}

		// Cleared so a later call cannot draw borders with widths left from an earlier table.
		tableColumnWidths = null;
	}

	private PdfPCell generateRedimensionedCell(String text, Font font) {
		return generateRedimensionedCell(text, font, 1);
	}

	/**
	 * Cell for titles and headers: 14 points high with its text pulled up 7 points, and a 1-point
	 * border.
	 */
	private PdfPCell generateRedimensionedCell(String text, Font font, int textAlign) {
		PdfPCell cell = new PdfPCell();
		Paragraph paragraph = new Paragraph(text, font);

		paragraph.setAlignment(textAlign);
		cell.addElement(paragraph);
		cell.setFixedHeight(14);// resize vertical
		cell.setPaddingTop(-7);// posicao do texto

		cell.setBorderWidth(1);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);

		// Larger fonts need taller cells; for example an 18-point font gives 18 * 1.2 = 21.6
		// points.
		if (font.getSize() > 11) {
			// Altura proporcional ao tamanho da fonte
			cell.setFixedHeight(font.getSize() * 1.2f);
		}

		return cell;
	}

	/**
	 * Returns one cell per string in the same order, which generateReport relies on to match rows
	 * across columns.
	 */
	private List<PdfPCell> generateReportRedimensionedCell(ArrayList<String> textList, Font font, int textAlign) {
		List<PdfPCell> pdfPCellList = new ArrayList<PdfPCell>();

		for (String text : textList) {
			pdfPCellList.add(generateReportRedimensionedCell(text, font, textAlign));
		}
		return pdfPCellList;
	}

	private PdfPCell generateReportRedimensionedCell(String text, Font font, int textAlign) {
		PdfPCell cell = new PdfPCell();
		Paragraph paragraph;

		// The marker is removed from the printed text and the line is set in bold at the same
		// family and size.
		if (text.contains("[negrito]")) {
			text = text.replace("[negrito]", "");
			Font boldFont = new Font(font.getFamily(), font.getSize(), Font.BOLD);
			paragraph = new Paragraph(text, boldFont);
		} else {
			paragraph = new Paragraph(text, font);
		}

		paragraph.setAlignment(textAlign);
		cell.addElement(paragraph);

		// Aplicar diferenca de altura quando o grid for forma normal ou
		// customizada
		if (billetLayoutModel.getIsCustomBilletGeneration()) {
			if ((billetLayoutModel.getInvoiceType() == 2) && (billetLayoutModel.getHasBillet()) && (document.getPageNumber() <= 1)) {
				cell.setFixedHeight(6);// resize vertical
				cell.setPaddingTop(-5);// posicao do texto
			} else {
				cell.setFixedHeight(10);// resize vertical
				cell.setPaddingTop(-7);// posicao do texto
			}
		} else {
			cell.setFixedHeight(9);// resize vertical
			cell.setPaddingTop(-7);// posicao do texto
		}

		cell.setBorderWidth(0.3f);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		// Border 0 hides all sides, so the 0.3 width above is not drawn; generateReportRectangle
		// draws the grid lines instead.
		cell.setBorder(0);

		return cell;
	}

	/**
	 * Uses composite mode through addElement, so the horizontal alignment set here is not applied
	 * to the phrase.
	 */
	private PdfPCell generateCell(String text, Font font, int textAlign) {
		PdfPCell cell = new PdfPCell();
		Phrase phrase = new Phrase(text, font);
		cell.addElement(phrase);
		cell.setBorderWidth(1);
		cell.setHorizontalAlignment(textAlign);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);

		return cell;
	}

	private void generateCompanyLogo() throws Exception {

		Image image = null;
		// The logo is first redrawn to 640 by 200 pixels, then scaled to fit 126 by 70 points
		// below, so its aspect ratio ends up 640 to 200.
		int widthImage = 640;
		int heightImage = 200;

		// Gerar a logo diretamente no itext
		try {
			InputStream logoInputStream = new ByteArrayInputStream((byte[]) billetLayoutModel.getLayoutConfiguratorDTO().getPdfLogoFile());
			String imageType = billetLayoutModel.getLayoutConfiguratorDTO().getPdfLogoType();

			BufferedImage originalImage = ImageIO.read(logoInputStream);
			// Type 0 is BufferedImage.TYPE_CUSTOM, which cannot be used to create a new image, so
			// ARGB is used instead.
			int type = originalImage.getType() == 0 ? BufferedImage.TYPE_INT_ARGB : originalImage.getType();

			BufferedImage resizedImage = new BufferedImage(widthImage, heightImage, type);
			Graphics2D g = resizedImage.createGraphics();
			g.drawImage(originalImage, 0, 0, widthImage, heightImage, null);
			g.dispose();

			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
			// Re-encodes with the configured format name; ImageIO.write returns false without
			// writing when it has no writer for that format.
			ImageIO.write(resizedImage, imageType, byteOutputStream);

			byteOutputStream.flush();
			byte[] imageInByte = byteOutputStream.toByteArray();
			byteOutputStream.close();

			image = Image.getInstance(imageInByte);

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("!!!AVISO GERACAO BOLETOS!!!! Nao foi possivel encontrar o logo especificado na geracao do pdf. ");
		}

		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell();

		if (image != null) {

			image.scaleToFit(126f, 70f);
			cell = new PdfPCell(image, false);
		}
		cell.setBorder(0);// Border = 0 -> border not shown at all
		table.setTotalWidth(150);

		table.addCell(cell);
		PdfContentByte cb = writer.getDirectContent();
		// Top-left corner of the logo table, 15 points above the 827 y.
		table.writeSelectedRows(0, 2, 19.5f, 827, cb);
	}

	private void generateAnsTable() throws DocumentException {

		// Retangulo escuro
		generateANSBackgroundTable();

		// Caixa neutra para destacar a ANS com corpo maior
		PdfContentByte cb = writer.getDirectContent();
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(new Paragraph(" ANS - Nº " + invoiceBilletDTO.getCreditorCompanyDTO().getCreditorAns(), ItextFontEnumeration.ansFont));
		float[] columnWidths = { 4 };

		table.setTotalWidth(115);
		table.setWidths(columnWidths);
		table.setHorizontalAlignment(0);

		// White ANS text on a black cell; the font comes from ItextFontEnumeration.ansFont.
		cell.setBackgroundColor(BaseColor.BLACK);
		cell.setFixedHeight(18);// resize vertical
		cell.setBorder(0);
		table.addCell(cell);
		table.writeSelectedRows(0, 1, 30, 787.5f, cb);
		cb.stroke();

		// Thinnest-width white outline at x = 0 + 20 + 1 = 21 and y = 842 - 20 - 55.8 = 766.2, 123
		// by 19.8 points.
		generateRectangle((document.getPageSize().getLeft() + document.leftMargin()) + 1, (document.getPageSize().getTop() - document.topMargin()) - 55.8f, 123f, 19.8f, 0, BaseColor.WHITE);
	}

	private void generateANSBackgroundTable() {
		PdfContentByte cb = writer.getDirectContent();
		PdfPTable table = new PdfPTable(1);
		// A single space in an 18-point bold font makes the black cell tall enough to serve as the
		// background block.
		PdfPCell cell = new PdfPCell(new Paragraph(" ", new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, BaseColor.WHITE)));
		cell.setBorderWidth(1);
		cell.setBackgroundColor(BaseColor.BLACK);
		table.addCell(cell);
		table.setTotalWidth(125);
		table.writeSelectedRows(0, 1, 20, 787f, cb);
	}

	/**
	 * Default 1-point black outline; a height of 0 draws a horizontal line, which is how the
	 * division lines are made.
	 */
	private void generateRectangle(float posX, float posY, float width, float height) {
		generateRectangle(posX, posY, width, height, 1, BaseColor.BLACK);
	}

	private void generateRectangle(float posX, float posY, float width, float height, float borderStyle) {
		generateRectangle(posX, posY, width, height, borderStyle, BaseColor.BLACK);
	}

	private void generateRectangle(float posX, float posY, float width, float height, BaseColor borderColor) {
		generateRectangle(posX, posY, width, height, 1, borderColor);
	}

	/**
	 * Wrapped in save and restore so the line width and stroke color do not leak into later
	 * drawing on the same content.
	 */
	private void generateRectangle(float posX, float posY, float width, float height, float borderStyle, BaseColor borderColor) {
		PdfContentByte cb = writer.getDirectContent();

		cb.saveState();
		cb.rectangle(posX, posY, width, height);
		cb.setLineWidth(borderStyle);
		cb.setColorStroke(borderColor);
		cb.stroke();

		cb.restoreState();
	}

	private void generateContractingPartyRectangle() {
		PdfContentByte cb = writer.getDirectContent();
		cb.saveState();
		// With A4 and 20-point margins this is x = 20, y = 842 - 20 - 109 = 713, width 555 and
		// height 52.
		cb.rectangle(document.getPageSize().getLeft() + document.leftMargin(), (document.getPageSize().getTop() - document.topMargin()) - (109), document.getPageSize().getRight() - (document.rightMargin() + document.leftMargin()), 52);
		cb.stroke();

		cb.restoreState();
	}

	/**
	 * Opens the document on the first call, since the caller may not have opened it yet.
	 */
	private void newPage() throws Exception {
		if (!document.isOpen()) {
			document.open();
		}
		// newPage returns false when the current page has nothing on it, and then no page event
		// fires.
		boolean pageStarted = document.newPage();

		if (billetLayoutModel.getIsCustomBilletGeneration()) {
			// Restores the full bottom margin after the first page, whose flowing area update()
			// may have cut to 320.
			document.setMargins(20, 20, 20, 20);
		}
		// A registered page event has already run onNewPage for the page just started.
		if (!pageStarted || writer.getPageEvent() == null) {
			// Without a registered event, or with no new page started, the header must be drawn
			// here so every page still gets one.
			onNewPage();
		}
	}

	/**
	 * Must stay public and take no arguments, because setPdfPageEvent finds it by name through
	 * getMethod and PdfEventHelper calls it on page start.
	 */
	public void onNewPage() throws Exception {
		float customRectanglePosY = 20;
		float customRectangleHeight = 800;

		document.setPageCount(document.getPageNumber() + 1);

		// History pages get no header or frame at all.
		if ((billetLayoutModel.getCurrentClass() != null) && (billetLayoutModel.getCurrentClass().equals(BilletHistoryDTO.class))) {
			return;
		}

		if (billetLayoutModel.getIsCustomBilletGeneration()) {
			// Only page 1 of a custom layout with a printed billet has a shorter frame, from y 320
			// up to 820; other pages run from 20 to 820.
			if ((billetLayoutModel.getHasBillet()) && (!invoiceBilletDTO.getAutomaticDebit()) && (invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()) && (document.getPageNumber() == 1)) {
				customRectanglePosY = 320;
				customRectangleHeight = 500;
			}
			generateRectangle((document.getPageSize().getLeft() + document.leftMargin()), customRectanglePosY, getCustomRectangleTableWidth(), customRectangleHeight);

			if (billetLayoutModel.getInvoiceType() == 2) {
				// Type 2 adds a second frame for the right column, starting at x = 272.5 + 25 =
				// 297.5.
				generateRectangle(getCustomTableWidth() + 25, customRectanglePosY, getCustomRectangleTableWidth(), customRectangleHeight);
			}

			if ((BilletIRDemonstrative.class.equals(billetLayoutModel.getCurrentClass())) || (BilletMessageDTO.class.equals(billetLayoutModel.getCurrentClass()))) {
				// Moves the cursor back to the top so the repeated title starts each page at the
				// same height.
				customTablePos[1] = 820;

				generateCustomPageTitle();
				generateBlankLine();

				if (BilletIRDemonstrative.class.equals(billetLayoutModel.getCurrentClass())) {
					generateCustomReportTitle(normalTableWidth);
				} else {
					generateBlankLine();

					PdfPCell[] messageTitleTable = new PdfPCell[] { new PdfPCell() };

					// The discharge letter has no per-message titles; other messages repeat the
					// title of the message at messageIndex.
					if (!billetLayoutModel.getCurrentLayoutReport().equals("DISCHARGE_LETTER")) {
						messageTitleTable[0].addElement(billetLayoutModel.getCustomBilletMessageTitlePhraseList().get(messageIndex));
					}

					messageTitleTable[0].setBorder(0);
					generateTableWithoutPosition(messageTitleTable);
				}
			}
		} else {
			// Standard layout header: logo if configured, ANS box, contracting party box, page
			// number, party cells, creditor lines and header tables, in that order.
			if (billetLayoutModel.getLayoutConfiguratorDTO().getPdfLogoFile() != null) {
				generateCompanyLogo();
			}
			generateAnsTable();
			generateContractingPartyRectangle();

			printPageNumber();
			printContractingPartyCells();
			printCreditorInformations();
			generateHeaderTable();

			if (BilletTypeMessageDTO.class.equals(billetLayoutModel.getCurrentClass())) {
				// Pushes the document's flow position down to the cursor so message text added
				// next starts below the header.
				generateBlankLine(document.getPageSize().getTop() - customTablePos[1]);
			}
		}
	}

	private void printSimpleMessage() throws Exception {
		printSimpleHeaderMessage();
		printSimpleFootNoteMessage();
	}

	private void printSimpleHeaderMessage() throws Exception {
		// Only the 706 y is used; the header message table is placed with its top-left corner
		// there.
		float titleMessagePosition = 704;
		float messageTablePosition = 706;

		PdfPTable table = new PdfPTable(1);
		table.addCell(billetLayoutModel.getSimpleHeaderMessageCell());
		table.setWidthPercentage(98);

		generateTable(table, new float[] { 20, messageTablePosition });
	}

	private void printSimpleFootNoteMessage() throws Exception {
		float divisionLinePosition = 92;
		float titleMessagePosition = 84;
		float messageTablePosition = 86;

		// On the last page of a layout that prints a billet, the footer moves up above the billet:
		// line at 436 and table at 430 instead of 92 and 86.
		if ((lastReportPage) && (billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet())
				&& (billetLayoutModel.getHasBillet()) && ((!billetLayoutModel.getWillPrintTwoReports()) || (billetLayoutModel.getIsPrintingSecondReport()))) {
			divisionLinePosition = 436;
			titleMessagePosition = 428;
			messageTablePosition = 430;
		}

		// Height 0 turns the rectangle into a horizontal division line across the full 555-point
		// width.
		generateRectangle(20, divisionLinePosition, normalTableWidth, 0);

		PdfPTable table = new PdfPTable(1);

		table.addCell(billetLayoutModel.getSimpleFootNoteMessageCell());
		table.setWidthPercentage(98);

		generateTable(table, new float[] { 20, messageTablePosition });
	}

	/**
	 * Writes a single line of text with its baseline at the given point in Times-Roman with CP1252
	 * encoding, without embedding the font.
	 */
	private void printTextWithPosition(float[] textPosition, float textSize, String text) throws Exception {
		PdfContentByte content = writer.getDirectContent();
		content.saveState();

		content.beginText();
		content.moveText(textPosition[0], textPosition[1]);
		BaseFont bf;

		bf = BaseFont.createFont("Times-Roman", BaseFont.CP1252, false);

		content.setFontAndSize(bf, textSize);
		content.showText(text);

		content.endText();

		content.restoreState();
	}

	private void printPageNumber() {
		// Right-side slot for the page number; simulations move it 19 points down, the same shift
		// generateHeaderTable applies.
		float[] tablePosition = { 529, 800 };

		if (invoiceBilletDTO.getIsSimulation()) {
			tablePosition[1] -= 19;
		}
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell();

		cell.addElement(new Phrase(String.valueOf(document.getPageNumber()), ItextFontEnumeration.TIMES_EIGHT_BOLD_FONT));
		cell.setBorder(0);
		table.addCell(cell);

		table.setTotalWidth(40);
		generateTable(table, tablePosition);
	}

	/**
	 * Must be the last call: closing the document and writer finishes the PDF in the buffer. The
	 * page event is removed first so no callback reaches this generator while the document closes.
	 */
	public ByteArrayOutputStream getPdfFileArray() throws Exception {
		if ((document.isOpen())) {
			writer.setPageEvent(null);
			document.close();
		}
		writer.close();
		return pdfFileArray;
	}

	/**
	 * Starts a new page and stamps on it page 1 of the custom billet PDF, stretched 2% in width at
	 * the page origin.
	 */
	public void generateCustomBillet() throws Exception {
		if ((!document.isOpen())) {
			document.open();
		}
		// Called directly on the document, so it does not use newPage() and its onNewPage logic;
		// any registered page event still fires.
		document.newPage();

		// With no invoice info the new page stays blank.
		if (invoiceBilletDTO.getInvoiceInfoDTO() == null) {
			return;
		}
		PdfReader billetReader = new PdfReader(InvoiceGenerator.cutBilletSimpleLayout(invoiceBilletDTO.getAutomaticDebit(), invoiceBilletDTO.getIsBilletPaid(), InvoiceGenerator.getCustomBilletInvoiceAsByteArray(invoiceBilletDTO)));

		PdfImportedPage billetPage = writer.getImportedPage(billetReader, 1);

		PdfContentByte content = writer.getDirectContent();
		content.addTemplate(billetPage, 1.02f, 0, 0, 1, 0, 0);
	}

	public void generateBillet() throws Exception {
		if (invoiceBilletDTO.getInvoiceInfoDTO() == null) {
			return;
		}
		// The argument is the negation of a constant from TxtGenerationEnum, passed on as
		// cutBilletInvoice's bar-code-only flag for normal billets.
		PdfReader billetReader = new PdfReader(new ByteArrayInputStream(generateBilletPage(!TxtGenerationEnum.GENERATE_ONLY_BILLET_BAR_CODE_PAGE)));

		PdfImportedPage billetPage = writer.getImportedPage(billetReader, 1);
		PdfContentByte content = writer.getDirectContent();

		// Consumer billets are stamped at the origin, with bank instructions and two frames added;
		// normal billets are shifted down 500 points when paid, 470 otherwise, so only their upper
		// part shows on the page.
		if (billetLayoutModel.getBilletParameterGenerationDTO().getBilletType().equals(BilletBankEnum.CONSUMER_BILLET)) {
			content.addTemplate(billetPage, 1.02f, 0, 0, 1, 0, 0);

			float[] columnWidths = { 100 };
			PdfPCell cell = new PdfPCell(new Phrase("Instruções Bancárias", new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD)));

			cell.setBorder(0);
			generateTable(columnWidths, new PdfPCell[] { cell }, 1, new float[] { 25, 200 });

			float[] tablePosition = { 25, 187 };

			// Instructions are split on the pipe character, one line each, starting at y 187 and
			// moving down 12 points; for example three lines land at 187, 175 and 163.
			for (String bankInstructions : invoiceBilletDTO.getInvoiceInfoDTO().getBankInstructions().split("\\|")) {
				cell = new PdfPCell(new Phrase(bankInstructions, new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL)));
				cell.setBorder(0);

				generateTable(columnWidths, new PdfPCell[] { cell }, 1, tablePosition);
				tablePosition[1] -= 12;
			}
			generateRectangle(20, 88, 555, 115);
			generateRectangle(20, 20, 555, 60);
		} else if (invoiceBilletDTO.getIsBilletPaid()) {
			content.addTemplate(billetPage, 1.02f, 0, 0, 1, -6.5f, -500);
		} else {
			content.addTemplate(billetPage, 1.02f, 0, 0, 1, -6.5f, -470);
		}

	}

	/**
	 * Gerar a pagina do boleto conforme o tipo de boleto configurado
	 * 
	 * @param generateOnlyBarCode
	 * @return
	 * @throws Exception
	 */
	private byte[] generateBilletPage(boolean generateOnlyBarCode) throws Exception {

		// Stays null when there is no invoice info.
		byte[] billetInvoiceByte = null;

		if (invoiceBilletDTO.getInvoiceInfoDTO() != null) {
			if (billetLayoutModel.getBilletParameterGenerationDTO().getBilletType().equals(BilletBankEnum.CONSUMER_BILLET)) {
				billetInvoiceByte = InvoiceGenerator.cutInvoiceGuia(InvoiceGenerator.getBilletInvoiceAsByteArray(InvoiceGenerator.getBilletInvoice(invoiceBilletDTO, BilletBankEnum.CONSUMER_BILLET)));
			} else {
				billetInvoiceByte = InvoiceGenerator.cutBilletInvoice(generateOnlyBarCode, invoiceBilletDTO.getAutomaticDebit(),
						invoiceBilletDTO.getIsBilletPaid(), InvoiceGenerator.getBilletInvoiceAsByteArray(InvoiceGenerator.getBilletInvoice(invoiceBilletDTO, BilletBankEnum.NORMAL_BILLET)));
			}
		}
		return billetInvoiceByte;
	}

	private void printContractingPartyCells() throws Exception {
		// Rows are drawn upward, 10 points apart, so the first list entry ends up lowest;
		// differing origin starts 10 points higher.
		float[] tablePosition = { 20, 735 };
		float[] columnWidths = { 71, 50 };

		if (billetLayoutModel.getInvoiceHasDifferentContractingPartyOrigin()) {
			tablePosition = new float[] { 20, 745 };
		}

		for (PdfPCell[] pdfPCells : billetLayoutModel.getContractingPartyCellList()) {
			generateTable(columnWidths, pdfPCells, 1, tablePosition);
			tablePosition[1] += 10;
		}

	}

	private void printCreditorInformations() throws Exception {
		// Creditor lines are centered in a 200-point column at x 145, each 20 points below the
		// previous one.
		float[] tablePosition = { 145, 825 };

		for (PdfPCell creditorCell : billetLayoutModel.getCreditorCellList()) {
			PdfPCell[] cell = { creditorCell };

			// Alters the cell objects held by the model, so their border and alignment changes
			// persist after this call.
			cell[0].setBorder(0);
			cell[0].setHorizontalAlignment(Element.ALIGN_CENTER);

			generateTable(200, cell, 1, tablePosition);
			tablePosition[1] -= 20;
		}
	}

	// Invoked when print customized layout
	public void generateCustomGrid() throws Exception {
		if ((!document.isOpen())) {
			document.open();
		}

		// Each page's data goes through generateReport at the custom table width, which hands it
		// on to generateCustomReport.
		for (int i = 0; i < billetLayoutModel.getPageDataList().size(); i++) {
			generateReport(billetLayoutModel.getPageDataList().get(i), getCustomTableWidth());
		}
	}

	public void generateGrid() throws Exception {
		// Only used when two reports share a page; the branches below may replace it before the
		// line is drawn.
		float divisionLinePosition = 369;

		lastReportPage = false;
		// The flags are read by generateReport and generateEventReportFootNote during each
		// iteration.
		firstReportPage = true;

		for (int i = 0; i < billetLayoutModel.getPageDataList().size(); i++) {
			List<String> text = ((ArrayList<String>) billetLayoutModel.getPageDataList().get(i)[0]);
			
			if (i + 1 == billetLayoutModel.getPageDataList().size()) {
				lastReportPage = true;
			}
			Float tableWidth = null;
			float[] tablePosition = null;

			// On the last page of the event-and-arrears layout the grid uses the narrower width
			// from getInadimplanceTableWidth.
			if ((i == billetLayoutModel.getPageDataList().size() - 1) && (billetLayoutModel.getEventAndInadimplanceLayout())) {
				tableWidth = getInadimplanceTableWidth();
			}

			// The position checks run in order and later matches override earlier ones; for
			// example two reports with EVENT second, no simple messages and no two-report billet
			// layout end at y 355 with the division line at 371.
			if (billetLayoutModel.getWillPrintSimpleMessages()) {
				tablePosition = new float[] { 20, 640 };

				if ((billetLayoutModel.getIsPrintingSecondReport()) && (!billetLayoutModel.getEventAndInadimplanceLayout()) && (!billetLayoutModel.getGenerateNewPage())) {
					tablePosition[1] = 400;
				}
			}

			if ((billetLayoutModel.getWillPrintTwoReports()) && (!billetLayoutModel.getGenerateNewPage())) {
				tablePosition = new float[] { 20, 350 };

				if (billetLayoutModel.getWillPrintSimpleMessages()) {
					tablePosition[1] = 358;
					divisionLinePosition = 372;

					if (billetLayoutModel.getTwoReportBilletPageLayout()) {
						tablePosition[1] = 542;
					}
				}

				if ((billetLayoutModel.getPdfPageLayoutDTO().getFirstReport().equals("EVENT")) || (billetLayoutModel.getPdfPageLayoutDTO().getFirstReport().equals("EVENT_AND_INADIMPLANCE"))) {
					divisionLinePosition = 361.5f;
					if ((billetLayoutModel.getEventAndInadimplanceLayout()) && (billetLayoutModel.getPdfPageLayoutDTO().getFirstReport().equals("EVENT_AND_INADIMPLANCE")) && (billetLayoutModel.getCurrentLayoutReport().equals("INADIMPLANCE"))) {
						tablePosition[1] = 706;

						if (billetLayoutModel.getWillPrintSimpleMessages()) {
							tablePosition[1] = 640;
						}
					}
					if (billetLayoutModel.getWillPrintSimpleMessages()) {
						divisionLinePosition = 365f;
					}
				}

				if ((billetLayoutModel.getPdfPageLayoutDTO().getSecondReport().equals("EVENT")) || (billetLayoutModel.getPdfPageLayoutDTO().getSecondReport().equals("EVENT_AND_INADIMPLANCE"))) {
					tablePosition[1] = 355;
					divisionLinePosition = 371;

					if (billetLayoutModel.getTwoReportBilletPageLayout()) {
						tablePosition[1] = 542;
						divisionLinePosition = 520;
					}

					if (billetLayoutModel.getWillPrintSimpleMessages()) {
						tablePosition[1] = 370;
						divisionLinePosition = 378;

						if (billetLayoutModel.getTwoReportBilletPageLayout()) {
							tablePosition[1] = 542;
						}
					}
				}

				if (!billetLayoutModel.getTwoReportBilletPageLayout()) {
					generateRectangle(20, divisionLinePosition, normalTableWidth, 0);
				}
			}

			// In the combined layout the arrears grid always sits at x 380, to the right of the
			// event grid.
			if ((billetLayoutModel.getCurrentClass().equals(InvoiceDebitsDTO.class)) && (billetLayoutModel.getEventAndInadimplanceLayout())) {

				if (tablePosition == null) {
					tablePosition = new float[] { 380, 706 };
				}
				tablePosition[0] = 380;
			}

			// A null position or width selects the overload that uses the default 706 start or the
			// 555 width.
			if (tablePosition != null) {

				if (tableWidth == null) {
					generateReport(billetLayoutModel.getPageDataList().get(i), tablePosition);
				} else {
					generateReport(billetLayoutModel.getPageDataList().get(i), tablePosition, tableWidth);
				}
			} else {
				if (tableWidth == null) {
					generateReport(billetLayoutModel.getPageDataList().get(i));
				} else {
					generateReport(billetLayoutModel.getPageDataList().get(i), tableWidth);
				}
			}

			// Event grids get a carried-forward or total line under each page.
			if (billetLayoutModel.getCurrentClass().equals(BilletEventDTO.class)) {
				generateEventReportFootNote(tableWidth, (ArrayList<String>) billetLayoutModel.getPageDataList().get(i)[0], i);
			}

			if (!billetLayoutModel.getEventAndInadimplanceLayout()) {
				billetLayoutModel.setGenerateNewPage(true);
			}

			// After the first report's last page, the second report stays on the same page when
			// the page had fewer lines than the simple-message limit, or always in the combined
			// layout.
			if ((billetLayoutModel.getIsPrintingFirstReport()) && (i == billetLayoutModel.getPageDataList().size() - 1) && ((billetLayoutModel.getWillPrintTwoReports() || billetLayoutModel.getEventAndInadimplanceLayout())) && ((text.size() < ItextPrintLinesEnumeration.TOTAL_PAGE_SIMPLE_MESSAGE_LAYOUT) || (billetLayoutModel.getEventAndInadimplanceLayout()))) {

				billetLayoutModel.setGenerateNewPage(false);
			}

			// Simple messages are printed on each page of the second report, of a single report,
			// or of a first report whose page exceeds the two-report line limit.
			if ((billetLayoutModel.getWillPrintSimpleMessages()) && ((billetLayoutModel.getIsPrintingSecondReport()) || (!billetLayoutModel.getWillPrintTwoReports()) || (text.size() > ItextPrintLinesEnumeration.TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT))) {

				printSimpleMessage();
			}
			firstReportPage = false;
		}
	}

	@SuppressWarnings("unchecked")
	private void generateEventReportFootNote(Float tableWidth, ArrayList<String> text, int pageIndex) throws Exception {
		PdfPCell[] cell = new PdfPCell[billetLayoutModel.getCurrentClassPropertyList().size()];
		float[] tablePosition = { 20, 387.5f };
		float[] columnWidths = new float[billetLayoutModel.getCurrentClassPropertyList().size()];
		// The carried-forward label is used on every page but the last, which shows the total
		// instead.
		String label = "VALOR A TRANSPORTAR";
		Integer billetType = billetLayoutModel.getBilletParameterGenerationDTO().getBilletType();
		Boolean customReportFont = false;

		// Each check below may override the y chosen by the previous ones, so their order decides
		// the final position.
		if (billetType.equals(BilletBankEnum.CONSUMER_BILLET)) {
			tablePosition[1] = 225.5f;
		}

		if (billetLayoutModel.getTwoReportBilletPageLayout()) {
			customReportFont = true;
		}

		if ((!document.isOpen())) {
			document.open();
		}

		if (lastReportPage) {
			label = "VALOR TOTAL";
		}

		// Posicao do valor a transportar quando nao for a ultima pagina
		if (!lastReportPage) {
			tablePosition[1] = 36.5f;
			if (billetLayoutModel.getTwoReportBilletPageLayout()) {
				tablePosition[1] = 33;
			}
		}

		// boleto pagou o eventos no boleto
		if ((text.size() == (ItextPrintLinesEnumeration.BILLET_EVENT_PAID_BILLET_LAYOUT)) && (!billetType.equals(BilletBankEnum.CONSUMER_BILLET))) {
			tablePosition[1] = 351.5f;
		}

		// Without a billet to print, the line sits near the bottom of the page at 36.5.
		if (!(billetLayoutModel.getHasBillet()) || !(billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet())) {
			tablePosition[1] = 36.5f;
		}

		if ((billetLayoutModel.getWillPrintTwoReports()) && (billetLayoutModel.getIsPrintingFirstReport()) && (text.size() <= ItextPrintLinesEnumeration.BILLET_SIMPLE_LAYOUT) && (lastReportPage)) {

			tablePosition[1] = 387.5f;
		}

		if ((billetLayoutModel.getTwoReportBilletPageLayout()) && (lastReportPage)) {
			tablePosition[1] = 383;
		}

		if (billetLayoutModel.getWillPrintSimpleMessages()) {
			tablePosition[1] = 114.5f;

			if ((lastReportPage) && (billetLayoutModel.getIsPrintingFirstReport()) && (billetLayoutModel.getWillPrintTwoReports()) && (text.size() <= ItextPrintLinesEnumeration.TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT)) {
				tablePosition[1] = 384.5f;
			}
			if (!lastReportPage) {

				if (text.size() == ItextPrintLinesEnumeration.BILLET_AND_TWO_REPORTS_AND_SIMPLE_MESSAGE_TOTAL_LAYOUT) {
					tablePosition[1] = 110;
				}
			} else {

				if (billetLayoutModel.getHasBillet() && billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()) {
					tablePosition[1] = 456.5f;
				}

				if ((billetLayoutModel.getWillPrintTwoReports()) && (!billetLayoutModel.getEventAndInadimplanceLayout()) && (billetLayoutModel.getIsPrintingFirstReport())) {
					tablePosition[1] = 384.5f;
				}

				if ((billetLayoutModel.getWillPrintTwoReports()) && (billetLayoutModel.getIsPrintingFirstReport()) && (billetLayoutModel.getHasBillet()) && (billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()) && (text.size() > ItextPrintLinesEnumeration.BILLET_AND_TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT)) {
					tablePosition[1] = 114.5f;
				}

				if (billetLayoutModel.getTwoReportBilletPageLayout()) {
					tablePosition[1] = 453;
				}
			}
		}

		// Imprimir o valor a transportar
		for (int i = 0; i < billetLayoutModel.getCurrentClassPropertyList().size(); i++) {

			if (i == 0) {
				cell[i] = new PdfPCell(new Phrase(label, customReportFont ? ItextFontEnumeration.REPORT_CUSTOM_COLUMN_TITLE_FONT : ItextFontEnumeration.REPORT_COLUMN_TITLE_FONT));
			} else {
				if (!billetLayoutModel.getCurrentClassPropertyList().get(i).getItextProperty().getFieldFormatColumn().isEmpty()) {
					// Columns with a format get the page's value, read by page index, in a pattern
					// with two decimals; the separators follow the default locale, so 1234.5
					// prints as R$ 1.234,50 under Brazilian Portuguese.
					cell[i] = new PdfPCell(new Phrase(new DecimalFormat("R$ ###,###,##0.00").format(billetLayoutModel.getValuesByPageList().get(pageIndex)), customReportFont ? ItextFontEnumeration.REPORT_CUSTOM_COLUMN_TITLE_FONT : ItextFontEnumeration.REPORT_COLUMN_TITLE_FONT));
					cell[i].setHorizontalAlignment(Element.ALIGN_RIGHT);
				} else {
					cell[i] = new PdfPCell(new Phrase(""));
				}
			}
			columnWidths[i] = billetLayoutModel.getCurrentClassPropertyList().get(i).getItextProperty().getColumnWidth();
			cell[i].setBorderWidth(1);
			cell[i].setFixedHeight(14);

			if (billetLayoutModel.getTwoReportBilletPageLayout()) {
				cell[i].setFixedHeight(10);
				cell[i].setPaddingTop(0);
			}
		}

		// The combined layout's last page matches the 50 first-column width that generateReport
		// gave that grid.
		if ((billetLayoutModel.getEventAndInadimplanceLayout()) && (pageIndex == billetLayoutModel.getPageDataList().size() - 1)) {
			columnWidths[0] = 50;
		}

		// Passes the same width as the grid above so the columns line up; null selects the 555
		// default.
		if (tableWidth != null) {
			generateTable(tableWidth, columnWidths, cell, tablePosition);
		} else {
			generateTable(columnWidths, cell, tablePosition);
		}
	}

	private Float getInadimplanceTableWidth() {

		// Null tells callers to keep the default width; event grids get 355 and the arrears grid
		// 195, so the two fit side by side with the arrears grid at x 380.
		if (!billetLayoutModel.getWillPrintInadimplanceBillets()) {
			return null;
		} else if (billetLayoutModel.getCurrentClass().equals(BilletEventDTO.class)) {
			return 355f;
		}
		return 195f;
	}

	private void generateHeaderTable() {
		// Tables go down 19 points each from 822, or from 803 in a simulation.
		float[] tablePosition = { 347.5f, 822 };

		if (invoiceBilletDTO.getIsSimulation()) {
			tablePosition[1] -= 19;
		}

		for (PdfPTable table : billetLayoutModel.getHeaderTableList()) {
			generateTable(table, tablePosition);
			tablePosition[1] -= 19;
		}
	}

	public void generateErrorReportTitle() throws Exception {
		String title = "";
		float titleTableWidth = 0;

		title = "RELATÓRIO DE ERROS";
		titleTableWidth = 215;

		// Centers the title: (595 - 215) / 2 = 190.
		float titleTablePosX = (document.getPageSize().getWidth() - titleTableWidth) / 2;

		PdfPCell[] titleCell = new PdfPCell[] { new PdfPCell() };
		Paragraph paragraph = new Paragraph(title, new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD));

		paragraph.setAlignment(Element.ALIGN_CENTER);
		titleCell[0].addElement(paragraph);
		// Border value 2 selects only the bottom side.
		titleCell[0].setBorder(2);
		titleCell[0].setBorderWidth(1);

		generateTable(titleTableWidth, titleCell, new float[] { titleTablePosX, 780 });
	}

	public void generateErrorReport() throws Exception {
		// The error page event is registered before opening so it applies from the first page.
		writer.setPageEvent(new PdfErrorReportEventHelper());
		document.open();
		document.newPage();

		generateErrorReportTitle();

		PdfPTable table = new PdfPTable(1);

		table.addCell(billetLayoutModel.getErrorReportCell());
		table.setWidthPercentage(98);

		// Added through the document flow, so it starts below the top margin and breaks across
		// pages on its own.
		document.add(table);
	}

	/**
	 * Metodo que gera a pagina com as mensagens informativas
	 * 
	 * @throws Exception
	 */
	public void generateMessagesPage() throws Exception {
		// Starts the page, draws the title and frame, and adds a spacer before the header message
		// flows in.
		generateDischargeAndMessagePage(false);

		// Mensagem de cabecalho
		PdfPTable table = new PdfPTable(1);

		table.addCell(billetLayoutModel.getHeaderMessageCell());
		table.setWidthPercentage(98);

		document.add(table);

		// Rodape de mensagem
		table = new PdfPTable(1);
		table.addCell(billetLayoutModel.getFootNoteMessageCell());
		table.setWidthPercentage(98);

		// The footnote is fixed at y 120 whatever the header message's length.
		generateTable(table, new float[] { 20, 120 });
	}

	public void generateDischargeLetter() throws Exception {
		generateDischargeAndMessagePage(true);

		// Each paragraph goes into its own borderless table at 98% width, justified, and flows one
		// after another.
		for (Paragraph textParagraph : billetLayoutModel.getDischargeLetterPhraseList()) {
			PdfPTable table = new PdfPTable(1);
			textParagraph.setAlignment(Element.ALIGN_JUSTIFIED);

			PdfPCell cell = new PdfPCell(textParagraph);
			cell.setBorder(0);
			cell.addElement(textParagraph);

			table.addCell(cell);
			table.setWidthPercentage(98);

			document.add(table);
		}
	}

	private void generateDischargeAndMessagePage(boolean isDischargeLetter) throws Exception {
		// The page and its header come first; the title and frame are drawn on top of it.
		newPage();

		String title = "";
		float titleTableWidth = 0;

		if (!isDischargeLetter) {
			title = "Mensagens Informativas";
			titleTableWidth = 215;
		} else {
			title = "Declaração de Quitação Anual de Débitos";
			titleTableWidth = 325;
		}

		// Centers the title: 190 for the messages title, (595 - 325) / 2 = 135 for the discharge
		// letter.
		float titleTablePosX = (document.getPageSize().getWidth() - titleTableWidth) / 2;

		PdfPCell[] titleCell = new PdfPCell[] { new PdfPCell() };
		Paragraph paragraph = new Paragraph(title, new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD));

		paragraph.setAlignment(Element.ALIGN_CENTER);
		titleCell[0].addElement(paragraph);
		titleCell[0].setBorder(2);
		titleCell[0].setBorderWidth(1);

		generateTable(titleTableWidth, titleCell, new float[] { titleTablePosX, 680 });
		generateDischargeLetterSpacer();

		// Frame from y 20 to 700 around the body, just under the title at 680.
		generateRectangle((document.getPageSize().getLeft() + document.leftMargin()), 20, normalTableWidth, 680);
	}

	private void generateDischargeLetterSpacer() throws Exception {
		PdfPTable tableAux = new PdfPTable(1);
		// An empty table with 220 points of space after it pushes the next flowing content below
		// the absolutely drawn title.
		tableAux.setSpacingAfter(220);

		PdfPCell cellAux = new PdfPCell(new Phrase(""));
		cellAux.setBorder(0);

		tableAux.addCell(cellAux);
		document.add(tableAux);
	}

	private void generateCustomContractLine(float tableWidth) throws Exception {
		PdfPCell[] contractCells = new PdfPCell[3];
		float[] columnWidths = { 25, 27, 47 };

		// Without a contract label nothing is drawn and the printed flag stays false, so callers
		// keep trying.
		if (billetLayoutModel.getContractLabel() == null) {
			return;
		}

		// Marks the label as printed so generateCustomReport does not repeat it on the same page.
		billetLayoutModel.setHasPrintedContractLabel(true);

		for (int i = 0; i < contractCells.length; i++) {
			// Reads the first three entries of the label array, so it must hold at least three
			// strings.
			contractCells[i] = generateReportRedimensionedCell((String) billetLayoutModel.getContractLabel()[i], getCustomBoldFont(), Element.ALIGN_LEFT);
		}

		// Type 2 uses fixed relative widths of 25, 27 and 47; others split the width evenly.
		if (billetLayoutModel.getInvoiceType() == 2) {
			generateTable(tableWidth, columnWidths, contractCells, customTablePos);
		} else {
			generateTable(tableWidth, contractCells, customTablePos);
		}
	}

	private void generateCustomReportTitle(float tableWidth) throws Exception {
		float[] columnWidths = new float[billetLayoutModel.getCurrentClassPropertyList().size()];
		float lineSize = 10;
		float[] position = { 20, 800 };

		if (billetLayoutModel.getInvoiceType() == 2) {
			lineSize = 6;
		}

		PdfPCell[] titleCells = new PdfPCell[billetLayoutModel.getCurrentClassPropertyList().size()];

		// The fixed 800 y is kept only for the IR statement with the cursor at 790 or above;
		// otherwise the headers sit one line below the cursor, which is not moved here.
		if (!billetLayoutModel.getCurrentClass().equals(BilletIRDemonstrative.class) || customTablePos[1] < 790) {
			position = new float[] { customTablePos[0], customTablePos[1] - lineSize };
		}

		for (int i = 0; i < billetLayoutModel.getCurrentClassPropertyList().size(); i++) {
			ItextPropertiesDTO itextPropertiesDTO = billetLayoutModel.getCurrentClassPropertyList().get(i).getItextProperty();
			columnWidths[i] = itextPropertiesDTO.getColumnWidth();

			// Type 1 invoices get bold headers; others use the regular custom font.
			titleCells[i] = generateReportRedimensionedCell(itextPropertiesDTO.getColumnName(), (billetLayoutModel.getInvoiceType() == 1) ? getCustomBoldFont() : getCustomFont(), itextPropertiesDTO.getTitleColumnAlignment());
		}

		generateTable(tableWidth, columnWidths, titleCells, position);
	}

	public void generateCustomTotalLine() throws Exception {
		PdfPCell[] totalCells = new PdfPCell[billetLayoutModel.getCurrentClassPropertyList().size()];

		for (int i = 0; i < billetLayoutModel.getCurrentClassPropertyList().size(); i++) {
			ItextPropertiesDTO itextPropertiesDTO = billetLayoutModel.getCurrentClassPropertyList().get(i).getItextProperty();
			String text = "";

			// Only the first column gets the label and only the last the total; columns between
			// stay empty.
			if (i == 0) {
				text = "VALOR TOTAL DA FATURA";
			} else if (i == billetLayoutModel.getCurrentClassPropertyList().size() - 1) {
				text = new DecimalFormat("R$ ###,###,##0.00").format(invoiceBilletDTO.getTotalValue());
			}
			totalCells[i] = generateReportRedimensionedCell(text, getCustomBoldFont(), itextPropertiesDTO.getTitleColumnAlignment());
		}
		// Drawn at the cursor without moving it, so the caller must advance customTablePos[1]
		// before drawing more.
		generateTable(getCustomTableWidth(), totalCells, customTablePos);
	}

	private Font getCustomFont() {

		// The smaller business font applies to type 2 invoices with a billet on page 1, or before
		// the document opens, when the page number is 0.
		if ((billetLayoutModel.getInvoiceType() == 2) && (billetLayoutModel.getHasBillet()) && (document.getPageNumber() <= 1)) {
			return ItextFontEnumeration.CUSTOM_LAYOUT_BUSINESS_REPORT_FONT;
		}
		return ItextFontEnumeration.CUSTOM_LAYOUT_REPORT_FONT;
	}

	private Font getCustomBoldFont() {

		// Unlike getCustomFont, the bold font does not depend on the page number.
		if ((billetLayoutModel.getInvoiceType() == 2) && (billetLayoutModel.getHasBillet())) {
			return ItextFontEnumeration.CUSTOM_LAYOUT_BUSINESS_BOLD_REPORT_FONT;
		}
		return ItextFontEnumeration.CUSTOM_LAYOUT_BOLD_REPORT_FONT;
	}

	private float getCustomTableWidth() {
		// Type 2 splits the page: 555 / 2 - 5 = 272.5 per column.
		Float tableWidth = normalTableWidth;
		if (billetLayoutModel.getInvoiceType() == 2) {
			// Metade da largura menos o espaco entre as colunas
			tableWidth = ((tableWidth / 2) - 5);
		}
		return tableWidth;
	}

	private float getCustomRectangleTableWidth() {
		Float tableWidth = normalTableWidth;
		// Half the width without the gap, 277.5, so the two frames meet.
		if (billetLayoutModel.getInvoiceType() == 2) {
			tableWidth = ((tableWidth / 2));
		}
		return tableWidth;
	}

	private float getMinimumCustomHeight() {
		// Rises to 334 for a type 2 invoice with a billet on page 1.
		float minimumHeight = 30;

		if ((billetLayoutModel.getInvoiceType() == 2) && (billetLayoutModel.getHasBillet()) && (document.getPageNumber() <= 1)) {
			minimumHeight = 334;
		}
		return minimumHeight;
	}

	private void generateCustomPageTitle() throws Exception {
		float titleTableWidth = getCustomTableWidth();
		float[] titleTablePos = { 20, 820 };
		float lineSize = 10;
		String title = "DEMONSTRATIVO DE TERMOS FATURADOS";

		if (billetLayoutModel.getInvoiceType() == 2) {
			lineSize = 6;
		}

		// Only type 1 keeps the title at x 20; others follow the cursor column.
		if (billetLayoutModel.getInvoiceType() != 1) {
			titleTablePos[0] = customTablePos[0];
		}

		// Message and IR statement titles first check for a page break, then lower the cursor so
		// the title sits one line under it with another line of space below.
		if ((billetLayoutModel.getCurrentClass().equals(BilletMessageDTO.class)) || (billetLayoutModel.getCurrentClass().equals(BilletIRDemonstrative.class))) {
			calculateCustomBilletNewPage(lineSize);

			title = "MENSAGENS";

			if (billetLayoutModel.getCurrentClass().equals(BilletIRDemonstrative.class)) {
				title = "RESUMO DO ANO DE " + (billetLayoutModel.getInvoiceBilletDTO().getYearReference() - 1);
			}

			if (billetLayoutModel.getCurrentLayoutReport().equals("DISCHARGE_LETTER")) {
				title = "DECLARAÇÃO DE QUITAÇÃO ANUAL";
			}

			// Near the top of a page, 795 or above, the title stays at 820 and the cursor is not
			// moved.
			if (customTablePos[1] < 795) {
				customTablePos[1] = customTablePos[1] - lineSize;
				titleTablePos[1] = customTablePos[1];
				customTablePos[1] = customTablePos[1] - lineSize;
			}
		}

		PdfPCell[] titleCell = new PdfPCell[] { new PdfPCell() };
		Paragraph paragraph = new Paragraph(title, getCustomBoldFont());

		paragraph.setAlignment(Element.ALIGN_CENTER);
		titleCell[0].addElement(paragraph);
		titleCell[0].setBorder(0);
		titleCell[0].setBorderWidth(1);

		generateTable(titleTableWidth, titleCell, titleTablePos);
	}

	public void generateIRDemonstrativeHeader() throws Exception {
		BigDecimal totalValue = new BigDecimal(0);
		PdfPCell[] titleCell = new PdfPCell[] { new PdfPCell() };
		float lineSize = 10;

		if (billetLayoutModel.getInvoiceType() == 2) {
			lineSize = 6;
		}

		// Sums every entry's value; an empty list gives a total of 0.
		for (BilletIRDemonstrative billetIRDemonstrative : billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getBilletIRDemonstrativeList()) {
			totalValue = totalValue.add(billetIRDemonstrative.getValue());
		}

		Paragraph titleParagraph = new Paragraph("DECLARAÇÃO DE VALORES PAGOS NO ANO " + (billetLayoutModel.getInvoiceBilletDTO().getYearReference() - 1), getCustomBoldFont());
		titleParagraph.setAlignment(Element.ALIGN_CENTER);

		Paragraph clientParagraph = new Paragraph("Cliente: " + billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getContractingPartyName(), getCustomBoldFont());
		clientParagraph.setAlignment(Element.ALIGN_LEFT);

		Paragraph clientDocumentParagraph = new Paragraph("CPF: " + billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getCgcCpf(), getCustomBoldFont());
		clientDocumentParagraph.setAlignment(Element.ALIGN_LEFT);

		Paragraph demonstrativeParagraph = new Paragraph("Valor pago no ano de  " + (billetLayoutModel.getInvoiceBilletDTO().getYearReference() - 1) + ": " + new DecimalFormat("R$ ###,###,##0.00").format(totalValue), getCustomFont());
		demonstrativeParagraph.setAlignment(Element.ALIGN_LEFT);

		titleCell[0].addElement(titleParagraph);
		titleCell[0].addElement(clientParagraph);
		titleCell[0].addElement(clientDocumentParagraph);
		titleCell[0].addElement(demonstrativeParagraph);
		titleCell[0].setBorder(0);
		titleCell[0].setBorderWidth(1);

		// Runs once: a blank paragraph whose leading equals the distance from the page top to the
		// cursor brings the document's flow position down to the absolute drawing.
		if (!hasSynchronizedWriterPosition) {
			hasSynchronizedWriterPosition = true;
			generateBlankLine(document.getPageSize().getTop() - customTablePos[1]);
		}

		// One line above and five below the block; for example with 10-point lines at 700 the
		// block is drawn at 690 and the cursor ends at 640.
		customTablePos[1] = customTablePos[1] - lineSize;
		generateTable(getCustomTableWidth(), titleCell, customTablePos);
		customTablePos[1] = customTablePos[1] - (lineSize * 5);
	}

	public void printCustomBilletMessages() throws Exception {
		Boolean hasGenerateNewPage = false;
		// Reset so onNewPage repeats the first message's title if a page starts before the loop.
		messageIndex = 0;

		// A new page is needed when fewer than 30 points remain above the 320 billet area on page
		// 1, or above 25 on any page.
		if (((customTablePos[1] - 30) <= 320 && (document.getPageNumber() <= 1)) && (billetLayoutModel.getHasBillet()) && (invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()) && (!invoiceBilletDTO.getAutomaticDebit())
				|| ((customTablePos[1] - 30) <= 25)) {
			newPage();
			hasGenerateNewPage = true;

		} else {
			if (!hasSynchronizedWriterPosition) {
				hasSynchronizedWriterPosition = true;
				generateBlankLine(document.getPageSize().getTop() - customTablePos[1]);
			}

			generateCustomPageTitle();
			generateBlankLine();
		}

		// Type 2 draws its own columns and page breaks, so the page event is removed; others flow
		// through the document with onNewPage registered for page breaks.
		if (billetLayoutModel.getInvoiceType() == 2) {
			writer.setPageEvent(null);
			printCustomBussinesBilletMessages();
		} else {
			setPdfPageEvent("onNewPage");

			if (billetLayoutModel.getCurrentLayoutReport().equals("DISCHARGE_LETTER") && billetLayoutModel.getWillPrintMessages() && !hasGenerateNewPage) {
				generateBlankLine(2);
			}
			messageIndex = 0;
			while (messageIndex < billetLayoutModel.getCustomBilletMessageTitlePhraseList().size()) {

				// Right after a page break onNewPage has already drawn the current title, so the
				// title is skipped once.
				if (!hasGenerateNewPage && !billetLayoutModel.getCurrentLayoutReport().equals("DISCHARGE_LETTER")) {
					document.add(billetLayoutModel.getCustomBilletMessageTitlePhraseList().get(messageIndex));
				}
				generateTableWithoutPosition(new PdfPCell[] { billetLayoutModel.getCustomBilletMessageCellList().get(messageIndex) });
				hasGenerateNewPage = false;
				messageIndex++;
			}
			// Moves the cursor to where flowing text ended so later absolute drawing continues
			// below it.
			customTablePos[1] = getLastYPosition();
		}
	}

	@SuppressWarnings("unchecked")
	private void printCustomBussinesBilletMessages() throws Exception {
		PdfContentByte canvas = writer.getDirectContent();
		ColumnText columnText = new ColumnText(canvas);
		int pageSide = 1;
		float customRectanglePosY = 20;
		float customRectangleHeight = 800;

		// Page 1 with a printed billet and no automatic debit starts the column at y 320;
		// elsewhere at 20.
		if ((billetLayoutModel.getHasBillet()) && (invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()) && (!invoiceBilletDTO.getAutomaticDebit())) {

			if (document.getPageNumber() == 1) {
				customRectanglePosY = 320;
				customRectangleHeight = 820;
			}
		}

		// The top y simplifies to customTablePos[1] - 10; for example a cursor at 500 gives a
		// column from 320 up to 490. The right column spans x 277.5 + 23 = 300.5 to 555 + 17 =
		// 572.
		Rectangle leftRec = new Rectangle(document.getPageSize().getLeft() + (document.leftMargin() + 3), customRectanglePosY, (getCustomRectangleTableWidth()) + 17, customRectangleHeight - (customRectangleHeight - ((customTablePos[1]) - 10)));
		Rectangle rightRec = new Rectangle(getCustomRectangleTableWidth() + 23, customRectanglePosY, normalTableWidth + 17, customRectangleHeight - (customRectangleHeight - ((customTablePos[1]) - 10)));
		// Holds the same Rectangle objects, so later changes to leftRec and rightRec also change
		// what columns returns.
		Rectangle[] columns = new Rectangle[] { leftRec, rightRec };

		// The cursor's x tells which column is current: 20 means left.
		if (customTablePos[0] == 20) {
			pageSide = 0;
		}

		columnText.setSimpleColumn(columns[pageSide]);

		messageIndex = 0;

		while (messageIndex < billetLayoutModel.getCustomBilletMessageCellList().size()) {

			if (!billetLayoutModel.getCurrentLayoutReport().equals("DISCHARGE_LETTER")) {
				columnText.addElement(billetLayoutModel.getCustomBilletMessageTitlePhraseList().get(messageIndex));
			}

			columnText.go();
			// The message cell's composite elements are fed one at a time so each can overflow
			// into the next column.
			List<Element> lista = billetLayoutModel.getCustomBilletMessageCellList().get(messageIndex).getCompositeElements();

			for (Element element : lista) {
				columnText.addElement(element);
				columnText.go();

				// Alterna entre a coluna esquerda e direita, criando nova pagina quando ambas estiverem cheias
				while (ColumnText.hasMoreText(columnText.go())) {

					if (pageSide == 0) {

						pageSide = 1;
						canvas.moveTo(297.5f, 36);
						canvas.lineTo(297.5f, 806);
						canvas.stroke();

						if ((billetLayoutModel.getHasBillet()) && (invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()) && (!invoiceBilletDTO.getAutomaticDebit())) {

							if (document.getPageNumber() == 1) {
								rightRec.setTop(customRectanglePosY);
								rightRec.setBottom(customRectangleHeight);
							}
						}

						customTablePos[0] = getCustomTableWidth() + 30;

					} else {
						pageSide = 0;
						leftRec.setBottom(20);
						leftRec.setTop(790);
						rightRec.setBottom(20);
						rightRec.setTop(820);
						// Because the caller removed the page event, onNewPage is called directly
						// to draw the frames and titles.
						document.newPage();
						customTablePos[1] = 820;
						customTablePos[0] = 20;
						onNewPage();
					}

					columnText.setSimpleColumn(columns[pageSide]);
				}
				columnText.go();
			}
			messageIndex++;
		}

		// Leaves the cursor at the last y the column text reached.
		customTablePos[1] = columnText.getYLine();

		writer.flush();
	}

	private void generateTableWithoutPosition(PdfPCell[] cell) throws Exception {
		float[] columnWidths = new float[cell.length];

		for (int i = 0; i < columnWidths.length; i++) {
			// Integer division, so three cells get 33 each; only the relative sizes matter to
			// setWidths.
			columnWidths[i] = new Float(100 / cell.length);
		}
		generateTableWithoutPosition(cell, columnWidths);
	}

	private void generateTableWithoutPosition(PdfPCell[] cell, float[] columnWidths) throws Exception {

		PdfPTable table = new PdfPTable(cell.length);

		for (int i = 0; i < cell.length; i++) {
			table.addCell(cell[i]);
		}

		// Type 1 tables fill the usable width; other types take half, for one column.
		table.setWidthPercentage((billetLayoutModel.getInvoiceType() == 1) ? 100 : 50);
		table.setWidths(columnWidths);
		table.setHorizontalAlignment(0);

		document.add(table);
	}

	private void generateBlankLine() throws Exception {
		generateBlankLine(1);
	}

	private void generateBlankLine(int quantity) throws Exception {
		generateBlankLine(0, quantity);
	}

	private void generateBlankLine(float position) throws Exception {
		generateBlankLine(position, 1);
	}

	/**
	 * A position of 0 adds a paragraph with default leading; any other value becomes the leading,
	 * so one call can push the flow down by that many points. An int literal selects the quantity
	 * overload, a float the position overload.
	 */
	private void generateBlankLine(float position, int quantity) throws Exception {
		for (int i = 0; i < quantity; i++) {

			if (position == 0) {
				// A non-breaking space makes the paragraph count as content, so it takes up its
				// line height.
				document.add(new Paragraph("\u00A0", ItextFontEnumeration.CUSTOM_LAYOUT_BUSINESS_BOLD_REPORT_FONT));
			} else {
				document.add(new Paragraph(position, "\u00A0", ItextFontEnumeration.CUSTOM_LAYOUT_BUSINESS_BOLD_REPORT_FONT));
			}
		}
	}

	/**
	 * Registrar evento de inicio de pagina que invoca o metodo informado
	 * 
	 * @param methodName
	 * @throws Exception
	 */
	private void setPdfPageEvent(String methodName) throws Exception {
		// Clearing first keeps only one helper registered, since setting an event on a writer that
		// already has one adds to it rather than replacing it.
		writer.setPageEvent(null);
		PdfEventHelper pdfEventHelper = new PdfEventHelper(this);

		// getMethod finds only public methods, so the named method must be public and take no
		// arguments or a NoSuchMethodException is thrown.
		pdfEventHelper.setOnStartPageMethod(ItextElementGenerator.class.getMethod(methodName));
		writer.setPageEvent(pdfEventHelper);
	}

	private float getLastYPosition() {
		// The y of the document's current flow position, which only content added through the
		// document moves.
		return writer.getVerticalPosition(true);
	}

	private boolean calculateCustomBilletNewPage(float lineSize) throws Exception {

		// Breaks the page when the cursor reaches 330 on page 1 with a printed billet, or 20 on
		// any page; the cursor is set to 820 minus a line before newPage, whose onNewPage may set
		// it to 820 again for message and IR pages.
		if ((customTablePos[1] <= 330 && (document.getPageNumber() <= 1)) && (!invoiceBilletDTO.getAutomaticDebit()) && (billetLayoutModel.getHasBillet()) && (invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet())
				|| (customTablePos[1] <= 20)) {
			customTablePos[1] = 820 - lineSize;
			newPage();
			return true;
		}
		return false;
	}
}
