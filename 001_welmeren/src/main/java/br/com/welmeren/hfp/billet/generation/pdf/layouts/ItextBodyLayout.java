/*
 * Lays out the body of a billet PDF: the item grids (events, usage, beneficiaries, debits), an
 * error report cell, the header and footer message cells and the discharge letter paragraphs, all
 * written into the shared BilletLayoutModel. processGrid resets the cursors and picks the per-page
 * row budgets in calculateLayout. It then walks every billet's items, appending one formatted
 * string per column, and flushes pages through addPageDataList, which pads every column with blank
 * rows up to the page's budget. Event grids hold tax events in a separate buffer that is merged
 * below the regular rows, and they keep a running total that is carried to the top of each
 * following page. invoiceBilletDTO is only set by update, so update must run before processGrid.
 */
package br.com.welmeren.hfp.billet.generation.pdf.layouts;

import br.com.welmeren.hfp.billet.entity.BilletBenefDTO;
import br.com.welmeren.hfp.billet.entity.BilletDTO;
import br.com.welmeren.hfp.billet.entity.BilletErrorDTO;
import br.com.welmeren.hfp.billet.entity.BilletEventDTO;
import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.BilletMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletMovimentDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceDebitsDTO;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletBankEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletGenerationLayoutParameterEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.ItextFontEnumeration;
import br.com.welmeren.hfp.billet.generation.enumeration.ItextPrintLinesEnumeration;
import br.com.welmeren.hfp.billet.generation.enumeration.MessageTagsEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.MessageTypeEnum;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.model.BilletLayoutModel;

import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ItextBodyLayout extends BilletLayoutChild {

	/**
	 * Invoice being laid out, copied from the model by update.
	 */
	private InvoiceBilletDTO invoiceBilletDTO;
	/**
	 * Items of the current billet for the current grid class, or the invoice's debit list; filled
	 * by getItens.
	 */
	private List<?> listOfItens;
	/**
	 * One entry per grid column; every columns array is sized by it and indexed in the same order.
	 */
	private List<ClassPropertyGSON> propertyList;
	private GSONUtils gsonUtils = new GSONUtils();
	/**
	 * Cursors shared by processItens and the page helpers; addPageDataList and addContractLabel
	 * read them to decide whether a contract label must follow a flush.
	 */
	private int billetIndex = 0;
	private int itemIndex = 0;
	private Class myClass;
	/**
	 * Row budgets for the current grid. simpleLayout and totalLayout are the rows a page holds
	 * with and without the billet area; the custom pair applies to two-report pages, with 0 and
	 * 999 meaning unset.
	 */
	private int simpleLayout;
	private int totalLayout;
	private int customSimpleLayout;
	private int customTotalLayout;
	/**
	 * Rows already placed on the current page, blank and label rows included; compared with the
	 * budgets to decide when to flush and how much padding to add.
	 */
	private int countLines;
	private BilletLayoutModel billetLayoutModel;
	/**
	 * Whether the billet being walked has produced a tax event yet; it decides whether
	 * addContractLabel and getEventReportNewPageText add their extra blank row.
	 */
	private Boolean billetHasTaxEvent;
	/**
	 * Last contracting party printed in the error report, so the "Cliente:" line appears only when
	 * the party changes between consecutive entries.
	 */
	private Integer oldContractingPartyCode = 0;

	/**
	 * Only stores the model; the invoice is not read until update is called.
	 */
	public ItextBodyLayout(BilletLayoutModel billetLayoutModel) {
		this.billetLayoutModel = billetLayoutModel;
	}

	@Override
	public void update() {	
		this.invoiceBilletDTO = billetLayoutModel.getInvoiceBilletDTO();	
	}

	/**
	 * The cursors and the line count are reset here because the same instance lays out several
	 * grid classes in turn. calculateLayout must run before processItens, because processItens and
	 * its helpers compare countLines against the budgets it sets.
	 */
	public void processGrid() throws Exception {
		this.billetIndex = 0;
		this.itemIndex = 0;
		this.countLines = 0;
		this.myClass = billetLayoutModel.getCurrentClass();
		this.propertyList = billetLayoutModel.getCurrentClassPropertyList();
		calculateLayout();
		processItens();
		setReportTitle();
	}
	
	/**
	 * Builds the error report as a single borderless cell and stores it in the model.
	 */
	public void processErrors() throws Exception {
		PdfPCell messageErrorCell = new PdfPCell();
		messageErrorCell.setBorder(Rectangle.NO_BORDER);
		// Five blank title-font paragraphs push the error list down from the top of the cell.
		for (int i = 0; i < 5; i++) {
			messageErrorCell.addElement(new Paragraph(" ", ItextFontEnumeration.REPORT_TITLE_FONT));
		}
		
		for (InvoiceBilletDTO invoiceBilletDTO : billetLayoutModel.getInvoiceErrorsList()) {
			messageErrorCell.addElement(new Paragraph("", ItextFontEnumeration.REPORT_TITLE_FONT));	
			// Entries with a billet number and a contracting party get the client and billet
			// header; an entry missing either is treated as a batch-level error and gets the
			// "Erros do Lote:" heading instead.
			if(!(invoiceBilletDTO.getBilletNumer() == 0 || invoiceBilletDTO.getContractingPartyCode() == 0)) {
				messageErrorCell = setBilletData(invoiceBilletDTO, messageErrorCell);
			} else {
				messageErrorCell.addElement(new Paragraph("Erros do Lote: ", new Font(Font.FontFamily.COURIER, 11, Font.BOLD)));				
			}		
			// Every error description of every history entry is indented under the current header
			// in a small justified font.
			for (BilletHistoryDTO billetHistoryDTO : invoiceBilletDTO.getInvoiceErrorsList()) {
				for (BilletErrorDTO billetError : billetHistoryDTO.getErrorList()) {	
					String text = "                      - " + billetError.getErrorDescription();
					if(text.length() <= 0) {
						continue;
					}		
					Paragraph messageParagraph = new Paragraph(text, ItextFontEnumeration.TIMES_SEVEN_NORMAL_FONT);
					messageParagraph.setAlignment(Element.ALIGN_JUSTIFIED);
					messageErrorCell.addElement(messageParagraph);
				}
			}
		}
		billetLayoutModel.setErrorReportCell(messageErrorCell);
	}

	/**
	 * Writes the Courier header lines for one erroneous billet into the cell and returns the same
	 * cell. Fields are padded or cut to fixed widths so that consecutive entries line up in the
	 * monospaced font.
	 */
	private PdfPCell setBilletData(InvoiceBilletDTO invoiceBilletDTO, PdfPCell messageErrorCell) {
		Phrase errorPhrase = new Phrase();
		List<Chunk> chunkList = new ArrayList<Chunk>();
		String billetNumber = "";
		String titleNumber = "";
		String titleQuota = "";
		String specie = "";
		String contractingPartyCode = "";
		String contractingPartyName = "";
		billetNumber = invoiceBilletDTO.getBilletNumer().toString();
		titleNumber = invoiceBilletDTO.getTitleNumber();
		titleQuota = invoiceBilletDTO.getTitleQuota().toString();
		specie = invoiceBilletDTO.getSpecie();
		
		// A client line is printed only when the party code differs from the previous entry's. The
		// name is taken from the first error history entry, so that list must not be empty.
		if(oldContractingPartyCode.intValue() != invoiceBilletDTO.getContractingPartyCode().intValue()) {
			oldContractingPartyCode = invoiceBilletDTO.getContractingPartyCode();
			contractingPartyCode = invoiceBilletDTO.getContractingPartyCode().toString();
			contractingPartyName = invoiceBilletDTO.getInvoiceErrorsList().get(0).getContratingPartyName();
			String contractingPartyDescription = contractingPartyCode + " - " + contractingPartyName;
			// The "code - name" text is forced to exactly 25 characters, either cut or
			// right-padded; for example "123 - ACME" becomes that text followed by 15 spaces.
			if (contractingPartyDescription.length() > 25) {
				contractingPartyDescription = contractingPartyDescription.substring(0, 25);
			} else {
				contractingPartyDescription = StringUtils.rightPad(contractingPartyDescription, 25);
				contractingPartyDescription = contractingPartyDescription.substring(0, 25);
			}
			chunkList.add(new Chunk("Cliente: ", new Font(Font.FontFamily.COURIER, 11, Font.BOLD)));
			chunkList.add(new Chunk(contractingPartyDescription, new Font(Font.FontFamily.COURIER, 11, Font.NORMAL)));
			for (Chunk chunk : chunkList) {
				errorPhrase.add(chunk);
			}
			// The line separator with offset -2 draws a rule just under the client text. The
			// phrase and chunk list are then replaced so that the billet line starts on a new
			// phrase.
			VerticalPositionMark separator = new LineSeparator();
			separator.setOffset(-2);
			errorPhrase.add(separator);
			messageErrorCell.addElement(errorPhrase);	
			chunkList = new ArrayList<Chunk>();
			errorPhrase = new Phrase();
		}
			
		// The number is left-padded to 6 characters and only its last 6 are kept: 42 becomes "
		// 42" and 1234567 becomes "234567".
		billetNumber = StringUtils.leftPad(billetNumber, 6);
		billetNumber = billetNumber.substring(billetNumber.length() - 6, billetNumber.length());	
		chunkList.add(new Chunk("     Fatura: ", new Font(Font.FontFamily.COURIER, 10, Font.BOLD)));
		chunkList.add(new Chunk(billetNumber, new Font(Font.FontFamily.COURIER, 10, Font.NORMAL)));				
		chunkList.add(new Chunk(" Título: ", new Font(Font.FontFamily.COURIER, 10, Font.BOLD)));
		// Title number is left-padded or cut to 10 characters, quota right-padded to 2 and specie
		// left-padded to 2. For example, "12345", 1 and "DM" give "     12345/1 - DM".
		chunkList.add(new Chunk(StringUtils.leftPad(titleNumber, 10).substring(0, 10) + "/" 
						+ StringUtils.rightPad(titleQuota, 2).substring(0, 2) + "- "
						+ StringUtils.leftPad(specie, 2).substring(0, 2), 
						new Font(Font.FontFamily.COURIER, 10, Font.NORMAL)));
		for (Chunk chunk : chunkList) {
			errorPhrase.add(chunk);
		}
		
		messageErrorCell.addElement(errorPhrase);
		return messageErrorCell;
	}
		
	/**
	 * Walks every billet's items for the current class and fills the column buffers. It flushes a
	 * page each time a row budget is reached, and at the end places the remaining rows so that the
	 * billet area still fits.
	 */
	private void processItens() throws Exception {
		Object[] columns = new Object[propertyList.size()];
		Object[] taxColumns = null;
		Object textAux = null;
		// Running total of event values. It is never reset between pages, so each flush records
		// the cumulative amount and carries it to the next page's header.
		BigDecimal valuesByPage = new BigDecimal(0);
		Boolean isTaxEvent = false;
		Boolean isCredit = true;

		while (billetIndex < invoiceBilletDTO.getBilletList().size()) {
			// For debits getItens does not reset itemIndex, so the invoice-wide debit list is
			// walked on the first pass only, even when there are several billets.
			getItens();
			billetHasTaxEvent = false;
			
			// With several billets each billet's rows are preceded by its contract label. The
			// previous billet's tax rows are merged first so that they stay with that billet.
			if(myClass.equals(BilletEventDTO.class) &&  invoiceBilletDTO.getBilletList().size() > 1) {
				columns = addContractLabel(mergeEventColumns(columns, taxColumns), valuesByPage);
				taxColumns = null;
			}
			
			if(myClass.equals(BilletEventDTO.class)) {
				taxColumns = new Object[propertyList.size()];
			}
			
			// Loops while items remain. The exception is debits in the event-and-default layout,
			// which stop once countLines reaches the simple budget or the custom simple budget, so
			// the list is cut to the space left beside the billet.
			while (itemIndex < listOfItens.size() 
					&& !(myClass.equals(InvoiceDebitsDTO.class) 
					&& billetLayoutModel.getEventAndInadimplanceLayout()
					&& (billetLayoutModel.getEventAndInadimplanceLayout()
					&& (countLines == simpleLayout || 
					(customSimpleLayout > 0 && countLines == customSimpleLayout))))) {
				countLines++;
				isTaxEvent = false;
				
				if(myClass.equals(BilletEventDTO.class)) {
					BilletEventDTO billetEvent = (BilletEventDTO) listOfItens.get(itemIndex);
					isCredit = billetEvent.getCreditOrDebit();
					// A non-zero tax event code marks a tax event. Its rows go to taxColumns and
					// are later placed after one blank separator row.
					if(billetEvent.getTaxEventCode() != 0) {
						if(!billetHasTaxEvent) {
							billetHasTaxEvent = true;
							// The first tax event of a billet needs room for the separator row. If
							// this line or the next would hit totalLayout, the page is flushed
							// before the tax rows begin.
							if((countLines + 1) == totalLayout|| countLines == totalLayout) {
								countLines--;
								columns = addPageDataList(columns, taxColumns, valuesByPage);
								if(itemIndex == listOfItens.size() - 1) {
									columns = addContractLabel(mergeEventColumns(columns, taxColumns), valuesByPage);
								}
								taxColumns = new Object[propertyList.size()];
							}
							// Counts the blank separator row that mergeEventColumns will insert
							// ahead of this billet's tax rows.
							countLines++;	
						}
						isTaxEvent = true;
					}
				}

				for (int i = 0; i < propertyList.size(); i++) {
					if (columns[i] == null) {
						columns[i] = new ArrayList<String>();
					}

					List<String> columnTextList = (ArrayList<String>) columns[i];
					textAux = gsonUtils.executeGetMethod(propertyList.get(i).getGetMethodName(),
							listOfItens.get(itemIndex));
					
					// Tax events and debits reduce the total and credits increase it; for example
					// a credit of 100, a debit of 30 and a tax of 5 leave 65. The raw getter value
					// is used, before formatting.
					if(propertyList.get(i).getPropertyName().equals("eventValue")) {
						valuesByPage = isTaxEvent ? valuesByPage.subtract(new BigDecimal(textAux.toString())) 
								: (isCredit ? valuesByPage.add(new BigDecimal(textAux.toString())) 
										: valuesByPage.subtract(new BigDecimal(textAux.toString())));
					}
					
					textAux = processFormatField(textAux, propertyList.get(i));
					
					// Descriptions are cut to 60 characters in the event-and-default layout and to
					// 115 otherwise.
					if(propertyList.get(i).getPropertyName().equals("eventDescription")) {
						if(billetLayoutModel.getEventAndInadimplanceLayout() && ((String) textAux).length() > 60) {
							textAux = ((String) textAux).substring(0, 60);
						}
						if(((String) textAux).length() > 115) {
							textAux = ((String) textAux).substring(0, 115);
						}
					}
					
					// Tax rows and debit events both get a "- " prefix on their value. isCredit
					// starts true and is only changed by events, so other classes never get the
					// prefix.
					if(isTaxEvent && myClass.equals(BilletEventDTO.class)) {
						if (taxColumns[i] == null) {
							taxColumns[i] = new ArrayList<String>();
						}		
						if(propertyList.get(i).getPropertyName().equals("eventValue")) {
							textAux = "- " + textAux;
						}
						((ArrayList<String>) taxColumns[i]).add(textAux.toString());
					} else {
						if(!isCredit && myClass.equals(BilletEventDTO.class) && propertyList.get(i).getPropertyName().equals("eventValue")) {
							textAux = "- " + textAux;
						}
						columnTextList.add(textAux.toString());
					}
				}

				// Page full: flush it, and give the tax buffer a fresh array only if this grid
				// uses one (event class).
				if (countLines == totalLayout|| countLines == customTotalLayout) {
					columns = addPageDataList(columns, taxColumns, valuesByPage);
					taxColumns = taxColumns == null ? null : new Object[propertyList.size()];
				}

				// When the second report shares the billet page, that page only holds simpleLayout
				// rows, so it is flushed at that count.
				if (billetLayoutModel.getIsPrintingSecondReport() 
						&& !billetLayoutModel.getGenerateNewPage()
						&& countLines == simpleLayout) {
					columns = addPageDataList(columns, taxColumns, valuesByPage);
					taxColumns = taxColumns == null ? null : new Object[propertyList.size()];
				}

				itemIndex++;
			}
			billetIndex++;
		}
	
		// No rows and no billet page to print: return without adding an empty page.
		if (countLines == 0 
				&& (!(billetLayoutModel.getHasBillet() 
				&& billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()))) {
			return;
		}
		 
		// With a billet page, the last page must leave room for the billet. If the rows exceed
		// both simple budgets they first go out as a full page, except on the first of two
		// reports. The second report also gets a page of its own when it will not share the billet
		// page.
		if (billetLayoutModel.getHasBillet() 
				&& billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()) {
			if (countLines > simpleLayout
					&& countLines > customSimpleLayout) {
				if (!billetLayoutModel.getIsPrintingFirstReport()
						|| (billetLayoutModel.getIsPrintingFirstReport()
								&& !billetLayoutModel.getWillPrintTwoReports())) {
					columns = generateAditionalPage(columns, taxColumns, valuesByPage);
				} 
			} else if (billetLayoutModel.getIsPrintingSecondReport() 
					&& countLines < simpleLayout
					&& !billetLayoutModel.getGenerateNewPage()
					&& !billetLayoutModel.getTwoReportBilletPageLayout()){
				columns = generateAditionalPage(columns, taxColumns, valuesByPage);
			} else if(billetLayoutModel.getTwoReportBilletPageLayout()
					&& billetLayoutModel.getIsPrintingSecondReport() 
					&& countLines > ItextPrintLinesEnumeration.BILLET_AND_TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT) {
				columns = generateAditionalPage(columns, taxColumns, valuesByPage);
			}
		}

		// Final flush of whatever rows remain, padded by setRegularAmountLines.
		columns = addPageDataList(columns, taxColumns, valuesByPage);
	}

	/**
	 * Flushes the rows as a full page and empties the caller's tax buffer, whose rows the page
	 * took. For non-event classes, the next buffer starts with a single blank row.
	 */
	private Object[] generateAditionalPage(Object[] columns, Object[] taxColumns, BigDecimal valuesByPage) {
		billetHasTaxEvent = false;
		columns = addPageDataList(columns, taxColumns, valuesByPage);
		if (taxColumns != null) {
			Arrays.fill(taxColumns, null);
		}
		if(!myClass.equals(BilletEventDTO.class)) {
			columns = new Object[propertyList.size()];
			columns = getEventReportNewPageText(new BigDecimal(0));
		}
		return columns;
	}

	/**
	 * Appends a blank row, a label row with the contract and the modality or origin payer, and,
	 * when the billet has no tax event yet, another blank row. The label sits in the first column
	 * and the others get "" to stay aligned.
	 */
	private Object[] addContractLabel(Object[] columns, BigDecimal valuesByPage) {

		for (int i = 0; i < columns.length; i++) {
			if (columns[i] != null) {
				List<String> texto = (ArrayList<String>) columns[i];
			}
		}

		// Column lists are created on demand because on the first billet the buffer array is still
		// all null.
		for (int i = 0; i < propertyList.size(); i++) {
			if (columns[i] == null) {
				columns[i] = new ArrayList<String>();
			}
			List<String> columnTextListAux = (ArrayList<String>) columns[i];
			columnTextListAux.add("");
		}
		
		List<String> columnTextList = (ArrayList<String>) columns[0];
		// Column 0's row count decides whether three more rows fit under totalLayout; if not, the
		// page is flushed with the blank row just added, and the label goes onto the new page.
		if (columnTextList.size() + 3 < totalLayout) {
			BilletDTO billetDTO = invoiceBilletDTO.getBilletList().get(billetIndex);	
			// When the invoice mixes contracting party origins and this billet has one, the label
			// shows the contract and the origin payer, with the name cut to 20 characters.
			// Otherwise it shows modality and contract.
			if (billetLayoutModel.getInvoiceHasDifferentContractingPartyOrigin() && billetDTO.getContractingPartyOriginCode() > 0) {
										
				columnTextList.add("Contrato: " + billetDTO.getModalityCode() + "/"
						+ billetDTO.getTermCode() + " Pagador Origem: "
						+ billetDTO.getContractingPartyOriginCode() + " - "
						+ billetDTO.getContractingPartyOriginName().substring(0,
								(billetDTO.getContractingPartyOriginName().length() > 20) ? 20
										: billetDTO.getContractingPartyOriginName().length()));
				
			} else {
				columnTextList.add("Modalidade: " + billetDTO.getModalityCode() + " Contrato:  " + billetDTO.getTermCode());
			}			
			
			for (int i = 1; i < propertyList.size(); i++) {
				List<String> columnTextListAux = (ArrayList<String>) columns[i];
				columnTextListAux.add("");
			}
			if (!billetHasTaxEvent) {
				for (int i = 0; i < propertyList.size(); i++) {
					List<String> columnTextListAux = (ArrayList<String>) columns[i];
					columnTextListAux.add("");
				}
			}
			// Three rows are counted whichever branch ran.
			countLines += 3;
		} else {
			countLines++;
			return addPageDataList(columns, null, valuesByPage);
		}	
		
		return columns;
	}
	
	private Object[] addPageDataList(Object[] columns) {
		return addPageDataList(columns, null, new BigDecimal(0));
	}
	
	/**
	 * Closes a page: merges pending tax rows, pads every column to the page budget, hands the
	 * columns to the model, and returns the buffer for the next page.
	 */
	private Object[] addPageDataList(Object[] columns, Object[] taxColumns, BigDecimal valuesByPage) {
		
		if(myClass.equals(BilletEventDTO.class) && taxColumns != null) {
			columns = mergeEventColumns(columns, taxColumns);	
		}
		
		taxColumns = null;
		columns = setRegularAmountLines(columns);
		billetLayoutModel.addPageDataList(columns);
		
		// Event grids record the page's running total and start the next page with the
		// carry-forward header. countLines restarts at the header's rows: 3 for single-billet
		// invoices and 2 otherwise.
		if(myClass.equals(BilletEventDTO.class)) {
			billetLayoutModel.addValuesByPageList(valuesByPage);
			columns = getEventReportNewPageText(valuesByPage);
			if(invoiceBilletDTO.getBilletList().size() == 1) {
				countLines = 3;
			} else {
				countLines = 2;
			}
			// On multi-billet invoices, a page flushed while the billet still has items repeats
			// the contract label. After the main loop billetIndex equals the list size, so the
			// final flush adds none.
			if(invoiceBilletDTO.getBilletList().size() > 1 && billetIndex <= invoiceBilletDTO.getBilletList().size() - 1
					&& itemIndex < listOfItens.size() - 1) {
				return addContractLabel(columns, valuesByPage);
			} else {
				return columns;
			}
		} else {
			// Other grid classes start the next page with no rows and an unfilled column array.
			countLines = 0;
			return new Object[propertyList.size()];
		}
	}
	
	/**
	 * Appends each column's tax rows after its regular rows, separated by one blank row; for
	 * example ["A","B"] plus ["T"] gives ["A","B","","T"]. Columns without tax rows are left as
	 * they are.
	 */
	private Object[] mergeEventColumns(Object[] columns, Object[] taxColumns) {
		
		if (columns != null && taxColumns != null) {
			for (int i = 0; i < columns.length; i++) {
				List<String> eventText = (ArrayList<String>) columns[i];	
				List<String> eventTaxText = (ArrayList<String>) taxColumns[i];	
				if(eventTaxText != null && eventTaxText.size() > 0) {
					eventText.add("");
					eventText.addAll(eventTaxText);
				}
			}
		}
		return columns;
	}

	/**
	 * Builds the rows that open a new page. Every column gets a blank row. For events, column 0
	 * also gets the "VALOR DE TRANSPORTE" label, formatted columns get the running total and the
	 * rest get "". Single-billet invoices with no tax event get a third blank row.
	 */
	private Object[] getEventReportNewPageText(BigDecimal valuesByPage) {		
		Object[] text = new Object[propertyList.size()];
		
		for (int i = 0; i < propertyList.size(); i++) {
			if (text[i] == null) {
				text[i] = new ArrayList<String>();
			}
			
			List<String> textList = (ArrayList<String>) text[i];
			textList.add("");
			if(myClass.equals(BilletEventDTO.class)) {
				if(i == 0) {
					textList.add("VALOR DE TRANSPORTE");
				} else if(!propertyList.get(i).getItextProperty().getFieldFormatColumn().isEmpty()) {
					textList.add(processFormatField(valuesByPage, propertyList.get(i)).toString());
				} else {
					textList.add("");
				}
				if(invoiceBilletDTO.getBilletList().size() == 1 && !billetHasTaxEvent) {
					textList.add("");
				}
			}
		}
		return text;
	}

	/**
	 * Works out how many blank rows bring the page up to its budget. The page is padded to a
	 * simple budget when the rows still fit beside the billet or report area, and to a total
	 * budget otherwise.
	 */
	private Object[] setRegularAmountLines(Object[] columns) {
		int neededLines = 0;

		// Rows that fit within the simple budget, and within the custom simple one when it is set,
		// go on a page shared with the billet. For example, a simpleLayout of 20 with 12 rows
		// gives 8 padding rows.
		if (countLines <= simpleLayout 
				&& (countLines <= customSimpleLayout 
						|| customSimpleLayout <= 0)) {
			neededLines = simpleLayout - countLines;
			// The smaller custom simple budget applies when the second report starts with no pages
			// yet, when the first report ends with all data placed, or for debits in the
			// event-and-default layout. In the first report this also sets the model flag that
			// calculateLayout reads for the second report.
			if((countLines <= customSimpleLayout 
					&& customSimpleLayout > 0)
					&& (billetLayoutModel.getIsPrintingSecondReport() && (billetLayoutModel.getPageDataList() == null 
					|| billetLayoutModel.getPageDataList().size() == 0)
					|| (billetLayoutModel.getIsPrintingFirstReport() 
					&& itemIndex == listOfItens.size()
					&& billetIndex == invoiceBilletDTO.getBilletList().size())
					|| (billetLayoutModel.getEventAndInadimplanceLayout() 
					&&  myClass == InvoiceDebitsDTO.class))) {
				neededLines = customSimpleLayout - countLines;
				if(billetLayoutModel.getIsPrintingFirstReport()) {
					billetLayoutModel.setTwoReportBilletPageLayout(true);
				}
			}
		} else {
			neededLines = totalLayout - countLines;
			// On an overflowing page the custom total budget replaces totalLayout when no new page
			// is being generated and the budget is set below 999.
			if(!billetLayoutModel.getGenerateNewPage()
					 && customTotalLayout < 999) {
				neededLines = customTotalLayout - countLines;	
			}
		}
		
		// Without a billet page, and for history grids, the page is always padded to a full
		// totalLayout. The same holds for the second of two reports once pages exist.
		if((!billetLayoutModel.getHasBillet()
				|| !billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet())
				&& !billetLayoutModel.getWillPrintTwoReports()) {
			neededLines = totalLayout - countLines;	
		}
		
		if(billetLayoutModel.getWillPrintTwoReports()
				&& billetLayoutModel.getPageDataList() != null 
				&& !billetLayoutModel.getPageDataList().isEmpty()
				&& billetLayoutModel.getIsPrintingSecondReport()
				&& (!billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()
				|| !billetLayoutModel.getHasBillet())) {
			neededLines = totalLayout - countLines;	
		}
		
		if(billetLayoutModel.getCurrentClass().equals(BilletHistoryDTO.class)) {
			neededLines = totalLayout - countLines;	
		}
		
		// Setting customTotalLayout back to 999 after every flush means the custom total budget
		// only shapes the first page produced after calculateLayout.
		customTotalLayout = 999;

		// A negative need, when rows already exceed the budget, adds no padding.
		if (neededLines > 0) {
			return putLines(columns, neededLines);
		}

		return columns;
	}

	/**
	 * A column that is not a list yet becomes an empty one. Each one gets the same number of
	 * blanks so the rows stay aligned.
	 */
	private Object[] putLines(Object[] columns, int neededLines) {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i] == null) {
				columns[i] = new ArrayList<String>();
			}
			ArrayList<String> columnTextList = (ArrayList<String>) columns[i];
			for (int j = 0; j < neededLines; j++) {
				columnTextList.add("");
			}
		}
		return columns;
	}

	/**
	 * Loads the current billet's items for the grid class. Debits come from the invoice itself.
	 * Other classes use the BilletDTO property whose type equals the class's canonical name, and
	 * itemIndex is reset only in that case.
	 */
	private void getItens() throws Exception {
		BilletDTO billetDTO = invoiceBilletDTO.getBilletList().get(billetIndex);
		// This local list describes BilletDTO's properties and shadows the field that holds the
		// grid columns.
		List<ClassPropertyGSON> propertyList = gsonUtils.getItextClassProperties(BilletDTO.class);
		this.listOfItens = null;
		if (billetLayoutModel.getCurrentClass().equals(InvoiceDebitsDTO.class)) {
			listOfItens = invoiceBilletDTO.getInvoiceDebitsList();
		} else {
			for (ClassPropertyGSON billetPropertyList : propertyList) {
				if (billetPropertyList.getPropertyType().equals(myClass.getCanonicalName())) {
					listOfItens = (ArrayList<?>) gsonUtils.executeGetMethod(billetPropertyList.getGetMethodName(),
							billetDTO);
					itemIndex = 0;
				}
			}
		}
	}

	/**
	 * Sets the row budgets for this grid. Later assignments override earlier ones, so the order of
	 * the checks decides which budget wins.
	 */
	private void calculateLayout() {
		simpleLayout = ItextPrintLinesEnumeration.BILLET_SIMPLE_LAYOUT;
		totalLayout = ItextPrintLinesEnumeration.BILLET_TOTAL_LAYOUT;
		customSimpleLayout = 0;
		customTotalLayout = 999;
		
		// Two reports together with a billet page use the custom budgets, either on the first
		// report or once the model is flagged for the two-report billet layout.
		if(billetLayoutModel.getWillPrintTwoReports() 
				&& billetLayoutModel.getHasBillet()
				&& billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()
				&& (billetLayoutModel.getIsPrintingFirstReport() || billetLayoutModel.getTwoReportBilletPageLayout())) {
			customSimpleLayout = ItextPrintLinesEnumeration.BILLET_AND_TWO_REPORTS_LAYOUT;
			customTotalLayout = ItextPrintLinesEnumeration.BILLET_AND_TWO_REPORTS_TOTAL_LAYOUT;
		}

		// Simple messages take page space, so smaller budgets apply; with two reports and a billet
		// page the simple budget and the custom pair are switched to their message variants.
		if(billetLayoutModel.getWillPrintSimpleMessages()) {
			simpleLayout = ItextPrintLinesEnumeration.BILLET_AND_SIMPLE_MESSAGE_LAYOUT;
			totalLayout = ItextPrintLinesEnumeration.TOTAL_PAGE_SIMPLE_MESSAGE_LAYOUT;
			
			if(billetLayoutModel.getWillPrintTwoReports()) {
				simpleLayout = ItextPrintLinesEnumeration.TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT;
				if(billetLayoutModel.getHasBillet()
						&& billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()) {
					simpleLayout = ItextPrintLinesEnumeration.BILLET_AND_SIMPLE_MESSAGE_LAYOUT;
					if(billetLayoutModel.getIsPrintingFirstReport() || billetLayoutModel.getTwoReportBilletPageLayout()) {
						customSimpleLayout = ItextPrintLinesEnumeration.BILLET_AND_TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT;
						customTotalLayout = ItextPrintLinesEnumeration.BILLET_AND_TWO_REPORTS_AND_SIMPLE_MESSAGE_TOTAL_LAYOUT;
					}
				}
			}
		}
		
		// Event and debit grids use a smaller simple budget on paid billets without simple
		// messages. A consumer billet overrides simpleLayout last, whatever was chosen before.
		if (myClass.equals(BilletEventDTO.class) 
				|| myClass.equals(InvoiceDebitsDTO.class)) {
			if (invoiceBilletDTO.getIsBilletPaid() 
					&& billetLayoutModel.getPdfPageLayoutDTO().getGenerateBillet()
					&& !billetLayoutModel.getWillPrintSimpleMessages()) {
				simpleLayout = ItextPrintLinesEnumeration.BILLET_EVENT_PAID_BILLET_LAYOUT;
			} 
			if (billetLayoutModel.getBilletParameterGenerationDTO().getBilletType().equals(BilletBankEnum.CONSUMER_BILLET)) {
				simpleLayout = ItextPrintLinesEnumeration.CONSUMER_BILLET_LAYOUT;
			}
		}
	}
	
	/**
	 * Sets the model's title for the four grid classes it knows; any other class leaves the
	 * current title unchanged.
	 */
	private void setReportTitle() {
		if (myClass.equals(BilletEventDTO.class)) {
			billetLayoutModel.setCurrentReportTitle("EVENTOS");
		} 
		if (myClass.equals(BilletMovimentDTO.class)) {
			billetLayoutModel.setCurrentReportTitle("EXTRATO DE UTILIZAÇÃO");
		}  
		if (myClass.equals(BilletBenefDTO.class)) {
			billetLayoutModel.setCurrentReportTitle("BENEFICIÁRIOS");

		}   
		if (myClass.equals(InvoiceDebitsDTO.class)) {
			billetLayoutModel.setCurrentReportTitle("RELAÇÃO DE DÉBITOS");
		}
	}
	
	/**
	 * Rebuilds the four message cells. The model's cells are cleared first, and the new ones are
	 * stored only after every invoice and billet message has been processed.
	 */
	public void genereteBilletMessages() {
		PdfPCell headerMessageCell = new PdfPCell();
		PdfPCell footNoteMessageCell = new PdfPCell();
		PdfPCell simpleHeaderMessageCell = new PdfPCell();
		PdfPCell simpleFootNoteMessageCell = new PdfPCell();
		// Fixed slots for the simple footnote, in print order: 0 the discharge letter text, 1 the
		// current readjustment, 2 the footer info. A later message with the same code overwrites
		// its slot.
		String[] simpleFootNoteMessages = {"", "", ""};
		headerMessageCell.setBorder(Rectangle.NO_BORDER);
		footNoteMessageCell.setBorder(Rectangle.NO_BORDER);
		simpleHeaderMessageCell.setBorder(Rectangle.NO_BORDER);
		simpleFootNoteMessageCell.setBorder(Rectangle.NO_BORDER);
		billetLayoutModel.setHeaderMessageCell(null);
		billetLayoutModel.setFootNoteMessageCell(null);
		billetLayoutModel.setSimpleHeaderMessageCell(null);
		billetLayoutModel.setSimpleFootNoteMessageCell(null);
		
		for (BilletMessageDTO billetMessageDTO : billetLayoutModel.getInvoiceBilletDTO().getBilletMessageList()) {		
			// Invoice-level messages of the simple layout type are skipped. Billet-level messages
			// below are all processed, without that filter.
			if(billetMessageDTO.getLayoutType().equals(BilletGenerationLayoutParameterEnum.SIMPLE_LAYOUT)){
				continue;
			}				
			processBilletMessages(billetMessageDTO, headerMessageCell, footNoteMessageCell, simpleHeaderMessageCell, simpleFootNoteMessageCell, simpleFootNoteMessages);
		}
		
		for (BilletDTO billetDTO : billetLayoutModel.getInvoiceBilletDTO().getBilletList()) {	
			for (BilletMessageDTO billetMessageDTO : billetDTO.getBilletMessageList()) {		
 				processBilletMessages(billetMessageDTO, headerMessageCell, footNoteMessageCell, simpleHeaderMessageCell, simpleFootNoteMessageCell, simpleFootNoteMessages);
			}
		}

		Paragraph messageParagraph = null;
		// Empty slots print nothing. Filled ones get a bullet prefix and a bold font when they
		// carry the "[negrito]" marker, which is removed. A leading of 7 keeps the lines tight.
		for (int i = 0; i < simpleFootNoteMessages.length; i++) {
			if(!"".equals(simpleFootNoteMessages[i])) {
				simpleFootNoteMessages[i] = "  - " + simpleFootNoteMessages[i];
			} else {
				continue;
			}

			if(simpleFootNoteMessages[i].contains("[negrito]")) {
				simpleFootNoteMessages[i] = simpleFootNoteMessages[i].replace("[negrito]", "");
				messageParagraph = new Paragraph(simpleFootNoteMessages[i], ItextFontEnumeration.TIMES_SEVEN_BOLD_FONT);
			} else {
				messageParagraph = new Paragraph(simpleFootNoteMessages[i], ItextFontEnumeration.TIMES_SEVEN_NORMAL_FONT);
			}		
			messageParagraph.setLeading(7);
			simpleFootNoteMessageCell.addElement(messageParagraph);
		}
		
		billetLayoutModel.setHeaderMessageCell(headerMessageCell);
		billetLayoutModel.setFootNoteMessageCell(footNoteMessageCell);
		billetLayoutModel.setSimpleHeaderMessageCell(simpleHeaderMessageCell);
		billetLayoutModel.setSimpleFootNoteMessageCell(simpleFootNoteMessageCell);
	}
	
	/**
	 * Sorts each typed message into the header or footer cells and fills the simple footnote
	 * slots.
	 */
	private void processBilletMessages(BilletMessageDTO billetMessageDTO, PdfPCell headerMessageCell, PdfPCell footNoteMessageCell,
			PdfPCell simpleHeaderMessageCell, PdfPCell simpleFootNoteMessageCell, String[] simpleFootNoteMessages) {
		
		for (BilletTypeMessageDTO billetTypeMessageDTO : billetMessageDTO.getMessageTypeList()) {		
			
			
			Paragraph messageParagraph;
			String text = "  - " + billetTypeMessageDTO.getTypeValue();

			// Discharge letter text only fills slot 0 and is added to no cell here;
			// generateDischargeLetter prints it separately.
			if(billetTypeMessageDTO.getTypeCode().equals("msg-carta-quitacao")) {
				
				simpleFootNoteMessages[0] = billetTypeMessageDTO.getTypeValue();
				
			} else {
				
				if(text.length() <= 0) {
					continue;
				}
		
				if(text.contains("[negrito]")) {
					text = text.replace("[negrito]", "");
					messageParagraph = new Paragraph(text, ItextFontEnumeration.TIMES_SEVEN_BOLD_FONT);
				} else {
					messageParagraph = new Paragraph(text, ItextFontEnumeration.TIMES_SEVEN_NORMAL_FONT);
				}	
		
				messageParagraph.setAlignment(Element.ALIGN_JUSTIFIED);
				
				// Header messages get a bold title paragraph followed by their text.
				// "msg-info-cabecalho" is also added to the simple header cell, and
				// "msg-reajuste-corrente" fills footnote slot 1.
				if(MessageTypeEnum.isPDFHeaderMessage(billetTypeMessageDTO.getTypeCode())) {				
					headerMessageCell.addElement(getMessageTitleCell(billetTypeMessageDTO.getTypeCode()));
					headerMessageCell.addElement(messageParagraph);					
					
					if(billetTypeMessageDTO.getTypeCode().equals("msg-info-cabecalho")) {
						messageParagraph.setLeading(7);
						simpleHeaderMessageCell.addElement(messageParagraph);
					}
					
					if(billetTypeMessageDTO.getTypeCode().equals("msg-reajuste-corrente")) {
						simpleFootNoteMessages[1] = billetTypeMessageDTO.getTypeValue();
					}
				} else {
					// Any other code goes to the footer cell, and "msg-info-rodape" also fills
					// footnote slot 2.
					footNoteMessageCell.addElement(messageParagraph);
					
					if(billetTypeMessageDTO.getTypeCode().equals("msg-info-rodape")) {
						simpleFootNoteMessages[2] = billetTypeMessageDTO.getTypeValue();
					}
				}
			} 
		}		
	}

	/**
	 * Title from MessageTypeEnum's label, indented two spaces with newlines removed, in bold Times
	 * 12.
	 */
	private Paragraph getMessageTitleCell(String messageType) {
		String text = "";
		text = "  " + MessageTypeEnum.getMessageLabel(messageType);
		text = text.replace("\n", "");
		return new Paragraph(text, new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD));
	}
 	
	/**
	 * Joins the discharge letter texts of the invoice and then of each billet, with no separator,
	 * splits them into lines, and adds one paragraph per line to the model.
	 */
	public void generateDischargeLetter() {
		String text = "";
		List<String> printText = null;
		
		for (BilletMessageDTO billetMessageDTO : billetLayoutModel.getInvoiceBilletDTO().getBilletMessageList()) {		
			for (BilletTypeMessageDTO billetTypeMessageDTO : billetMessageDTO.getMessageTypeList()) {		
				if(billetTypeMessageDTO.getTypeCode().equals("msg-carta-quitacao")) {
					text += billetTypeMessageDTO.getTypeValue();
				} 				
			}
		}
		
		for (BilletDTO billetDTO : billetLayoutModel.getInvoiceBilletDTO().getBilletList()) {	
			for (BilletMessageDTO billetMessageDTO : billetDTO.getBilletMessageList()) {
				for (BilletTypeMessageDTO billetTypeMessageDTO : billetMessageDTO.getMessageTypeList()) {
					if(billetTypeMessageDTO.getTypeCode().equals("msg-carta-quitacao")) {
						text += billetTypeMessageDTO.getTypeValue();
					} 
				}
			}
		}
		
		printText = generateDataInText(text);
	    
	    for (String eachPrintText : printText) {	 	    	
	    	// Lines carrying the bold tag lose the tag and their trailing newline and use the bold
	    	// letter font.
	    	if (eachPrintText.contains(MessageTagsEnum.BOLD_LINE)) {
	    		eachPrintText = eachPrintText.replace(MessageTagsEnum.BOLD_LINE, "");
	    		eachPrintText = eachPrintText.replace("\n", "");
	    		billetLayoutModel.addDischargeLetterPhraseList(new Paragraph(eachPrintText, ItextFontEnumeration.DISCHARGE_LETTER_BOLD_FONT));
	    	} else {
	    		billetLayoutModel.addDischargeLetterPhraseList(new Paragraph(eachPrintText, ItextFontEnumeration.DISCHARGE_LETTER_NORMAL_FONT));
	    	} 
		}
	}
	
	/**
	 * Returns the text as indented lines, each with a newline added. A CR is turned into LF first,
	 * so "a\r\nb" becomes "a\n\nb" and gives the lines "a", "" and "b". Trailing empty pieces are
	 * dropped by split.
	 */
	private List generateDataInText(String text) {
		text = text.replace("\r","\n");
		String[] textArray = text.split("\n");
		List<String> printText = new ArrayList<String>();

		for (int i = 0; i < textArray.length; i++) {
			if (textArray[i] != null) {
				printText.add("        " + textArray[i] + "\n");
			}
		}
		return printText;
	}
	
	@SuppressWarnings("unused")
	private String replacedText(InvoiceBilletDTO invoiceBilletDTO, String text) {

		Calendar date = Calendar.getInstance();
		int anoReferencia = Integer.valueOf(invoiceBilletDTO.getCompetenceDate().substring(3)) - 1;
		String mes[] = { "", "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto",
				"Setembro", "Outubro", "Novembro", "Dezembro" };
		String concatContratNumbers = "";
		text = text.replace(MessageTagsEnum.CONTRACTING_PARTY_NAME, invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName());
		text = text.replace(MessageTagsEnum.REFERENCE_YEAR, String.valueOf(anoReferencia));
		text = text.replace(MessageTagsEnum.CURRENT_DATE, String.valueOf((date.get(Calendar.DAY_OF_MONTH))) + " de " + mes[date.get(Calendar.MONTH)] + " de "
						+ String.valueOf(date.get(Calendar.YEAR)));
		text = text.replace(MessageTagsEnum.UNITY_NAME, invoiceBilletDTO.getCreditorCompanyDTO().getCreditorName());
		text = text.replace(MessageTagsEnum.ANS_REGISTER, invoiceBilletDTO.getCreditorCompanyDTO().getCreditorAns());
		if (invoiceBilletDTO.getBilletList().size() > 1) {
			for (BilletDTO billetDTO : invoiceBilletDTO.getBilletList()) {
				concatContratNumbers += ", " + billetDTO.getTermCode().toString();
			}
			text = text.replace(MessageTagsEnum.CONTRACT_NUMBER, concatContratNumbers);
		} else {
			text = text.replace(MessageTagsEnum.CONTRACT_NUMBER, invoiceBilletDTO.getBilletList().get(0).getTermCode().toString());
		}
		return text;
	}
	
	/**
	 * Formats a value only when its column has a format pattern: dates through SimpleDateFormat,
	 * integers and decimals through DecimalFormat. Any other type, or an empty pattern, returns
	 * the value unchanged.
	 */
	private Object processFormatField(Object value, ClassPropertyGSON classPropertyGSON) {
		if (!classPropertyGSON.getItextProperty().getFieldFormatColumn().isEmpty()) {
			if (classPropertyGSON.getPropertyType().equals("date")) {
				SimpleDateFormat sdf = new SimpleDateFormat(classPropertyGSON.getItextProperty().getFieldFormatColumn());
				value = sdf.format(value);
			} else if (classPropertyGSON.getPropertyType().equals("integer") 
					|| classPropertyGSON.getPropertyType().equals("decimal")) {
				DecimalFormat df = new DecimalFormat(classPropertyGSON.getItextProperty().getFieldFormatColumn());
				value = df.format(value);
			}
		}
		return value;
	}	
}
