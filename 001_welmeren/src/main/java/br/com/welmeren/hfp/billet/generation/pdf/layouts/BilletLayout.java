/*
 * Draws one invoice's PDF from a BilletLayoutModel shared with two observers. createPdf first puts
 * the invoice in the model, and setLayout derives the invoice-wide flags, frame cells and header
 * tables. The observers then update, and each sorted page gets its flags from setPage before its
 * reports run through processGrid. In processGrid the body layout fills the model's row lists and
 * the element generator renders them. One instance overwrites the model on every call, so calls
 * must not interleave on it.
 */
package br.com.welmeren.hfp.billet.generation.pdf.layouts;

import br.com.welmeren.hfp.billet.entity.BilletBenefDTO;
import br.com.welmeren.hfp.billet.entity.BilletClientInfoDTO;
import br.com.welmeren.hfp.billet.entity.BilletDTO;
import br.com.welmeren.hfp.billet.entity.BilletEventDTO;
import br.com.welmeren.hfp.billet.entity.BilletMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletMovimentDTO;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageDTO;
import br.com.welmeren.hfp.billet.entity.CreditorCompanyDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceDebitsDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;
import br.com.welmeren.hfp.billet.entity.layout.PdfLayoutDTO;
import br.com.welmeren.hfp.billet.entity.layout.PdfPageLayoutDTO;
import br.com.welmeren.hfp.billet.generation.bopepo.InvoiceGenerator;
import br.com.welmeren.hfp.billet.generation.enumeration.ItextFontEnumeration;
import br.com.welmeren.hfp.billet.generation.enumeration.LayoutConfigurationEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.MessageTypeEnum;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.model.BilletLayoutModel;

import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a default-layout billet PDF: the pages of the layout's PdfLayoutDTO, each with its
 * reports and, where asked, the bank billet, then the messages page and the discharge letter. One
 * instance keeps its model and generators between calls to createPdf.
 */
public class BilletLayout {

	private ItextElementGenerator itextElementGenerator;

	/**
	 * This one state object is shared with both children, which receive the same reference at
	 * construction, so whatever createPdf and setPage write here is what they read.
	 */
	private BilletLayoutModel billetLayoutModel;

	private ItextBodyLayout itextBodyLayout;

	private List<BilletLayoutChild> billetLayoutChilds;

	/**
	 * The model is filled before the body layout and the element generator are built, because both
	 * of them receive it.
	 */
	public BilletLayout(List<LayoutConfiguratorDTO> layoutConfiguratorList, BilletParameterGenerationDTO billetParameterGenerationDTO) {
		this.billetLayoutModel = new BilletLayoutModel();
		this.billetLayoutModel.setIsCustomBilletGeneration(false);
		this.billetLayoutModel.setLayoutConfiguratorList(layoutConfiguratorList);
		this.billetLayoutModel.setBilletParameterGenerationDTO(billetParameterGenerationDTO);
		this.itextBodyLayout = new ItextBodyLayout(this.billetLayoutModel);
		this.itextElementGenerator = new ItextElementGenerator(this.billetLayoutModel);
		this.billetLayoutChilds = new ArrayList<BilletLayoutChild>();
		this.billetLayoutChilds.add(this.itextBodyLayout);
		this.billetLayoutChilds.add(this.itextElementGenerator);
	}

	public OutputStream createPdf(InvoiceBilletDTO invoiceBilletDTO) throws Exception {
		// The invoice must be in the model first, because setLayout, hasItens and hasMessage all
		// read it from there. The invoice then takes the model's configurator, so both refer to
		// the same one.
		this.billetLayoutModel.setInvoiceBilletDTO(invoiceBilletDTO);
		invoiceBilletDTO.setLayoutConfiguratorDTO(this.billetLayoutModel.getLayoutConfiguratorDTO());
		// setLayout runs before the children update, so they see this invoice's flags and cells
		// rather than those of the previous invoice.
		this.setLayout();
		this.notifyObservers();
		this.itextBodyLayout.genereteBilletMessages();

		// Sorting a copy, by PdfPageLayoutDTO's natural order, leaves the layout's own page list
		// unchanged.
		List<PdfPageLayoutDTO> pdfPageList = new ArrayList<PdfPageLayoutDTO>(this.billetLayoutModel.getPdfLayoutDTO().getPdfPageList());
		Collections.sort(pdfPageList);

		for (PdfPageLayoutDTO pdfPageLayoutDTO : pdfPageList) {
			// setPage must come first: it replaces null flags and sets willPrintTwoReports and
			// eventAndInadimplanceLayout, which the next lines read.
			this.setPage(pdfPageLayoutDTO);
			this.processReport(pdfPageLayoutDTO.getFirstReport());
			if (this.billetLayoutModel.getWillPrintTwoReports()) {
				this.processReport(pdfPageLayoutDTO.getSecondReport());
			}
			// The billet is drawn only on pages that ask for it, and only when the invoice has
			// invoice info (hasBillet).
			if (pdfPageLayoutDTO.getGenerateBillet() && this.billetLayoutModel.getHasBillet()) {
				this.itextElementGenerator.generateBillet();
			}
		}

		if (this.billetLayoutModel.getWillPrintMessages()) {
			this.itextElementGenerator.generateMessagesPage();
		}

		if (this.billetLayoutModel.getWillPrintDischargeLetter()) {
			// The phrase list is replaced before each letter, so the body layout fills an empty
			// list and the element generator draws only this invoice's phrases.
			this.billetLayoutModel.setDischargeLetterPhraseList(new ArrayList<>());
			this.itextBodyLayout.generateDischargeLetter();
			this.itextElementGenerator.generateDischargeLetter();
		}

		return this.itextElementGenerator.getPdfFileArray();
	}

	/**
	 * EVENT_AND_INADIMPLANCE prints the events and, beside them, the overdue debts.
	 */
	private void processReport(String report) throws Exception {
		// report must be non-null, and a value matching none of the five types draws nothing.
		// Example: EVENT_AND_INADIMPLANCE on a page whose flag is false draws only the event grid.
		if (report.equals(LayoutConfigurationEnum.EVENT_AND_INADIMPLANCE_REPORT_TYPE)) {
			this.processGrid(report, BilletEventDTO.class);
			// setPage derives this flag from the page's first report, so the flag also governs a
			// second report of this type.
			if (this.billetLayoutModel.getEventAndInadimplanceLayout()) {
				this.processGrid(LayoutConfigurationEnum.INADIMPLANCE_REPORT_TYPE, InvoiceDebitsDTO.class);
			}
		} else if (report.equals(LayoutConfigurationEnum.EVENT_REPORT_TYPE)) {
			this.processGrid(report, BilletEventDTO.class);
		} else if (report.equals(LayoutConfigurationEnum.INADIMPLANCE_REPORT_TYPE)) {
			this.processGrid(report, InvoiceDebitsDTO.class);
		} else if (report.equals(LayoutConfigurationEnum.BENEFICIARY_REPORT_TYPE)) {
			this.processGrid(report, BilletBenefDTO.class);
		} else if (report.equals(LayoutConfigurationEnum.MOVIMENT_REPORT_TYPE)) {
			this.processGrid(report, BilletMovimentDTO.class);
		}
	}

	private void processGrid(String report, Class<?> reportClass) throws Exception {
		// Each grid starts with its report set and both lists emptied, so rows and values from the
		// previous grid do not carry over; the body layout fills the lists before the element
		// generator draws.
		this.billetLayoutModel.setCurrentReport(report, reportClass);
		this.billetLayoutModel.setPageDataList(new ArrayList<Object[]>());
		this.billetLayoutModel.setValuesByPageList(new ArrayList<BigDecimal>());
		this.itextBodyLayout.processGrid();
		this.itextElementGenerator.generateGrid();
	}

	/**
	 * Flags of one page. Two reports share the page when the second one has rows.
	 */
	private void setPage(PdfPageLayoutDTO pdfPageLayoutDTO) {
		// Nulls are written back as false into the page itself, so the later getGenerateBillet()
		// check in createPdf never unboxes null.
		if (pdfPageLayoutDTO.getGenerateBillet() == null) {
			pdfPageLayoutDTO.setGenerateBillet(false);
		}
		if (pdfPageLayoutDTO.getUseSimpleMessage() == null) {
			pdfPageLayoutDTO.setUseSimpleMessage(false);
		}
		this.billetLayoutModel.setPdfPageLayoutDTO(pdfPageLayoutDTO);
		// Every page starts with generateNewPage true and the two-report layout flag false.
		this.billetLayoutModel.setGenerateNewPage(true);
		this.billetLayoutModel.setTwoReportBilletPageLayout(false);
		this.billetLayoutModel.setWillPrintSimpleMessages(pdfPageLayoutDTO.getUseSimpleMessage());
		// Example: a second report of BENEFICIARY with no beneficiaries in any billet gives false,
		// so only the first report is drawn.
		this.billetLayoutModel.setWillPrintTwoReports(this.hasItens(pdfPageLayoutDTO.getSecondReport()));
		// True only when the first report is EVENT_AND_INADIMPLANCE and setLayout found a
		// non-empty debts list.
		this.billetLayoutModel.setEventAndInadimplanceLayout(pdfPageLayoutDTO.getFirstReport().equals(LayoutConfigurationEnum.EVENT_AND_INADIMPLANCE_REPORT_TYPE)
				&& this.billetLayoutModel.getWillPrintInadimplanceBillets());
	}

	private Boolean hasItens(String report) {
		// Returns true at the first billet holding rows of the report's kind.
		// EVENT_AND_INADIMPLANCE counts only events, so with no events it is false even when there
		// are debts. For INADIMPLANCE the result depends only on the invoice's debts, which is
		// also the only way an empty billet list gives true.
		for (BilletDTO billetDTO : this.billetLayoutModel.getInvoiceBilletDTO().getBilletList()) {
			if ((report.equals(LayoutConfigurationEnum.EVENT_REPORT_TYPE) || report.equals(LayoutConfigurationEnum.EVENT_AND_INADIMPLANCE_REPORT_TYPE))
					&& billetDTO.getBilletEventList() != null && !billetDTO.getBilletEventList().isEmpty()) {
				return true;
			}
			if (report.equals(LayoutConfigurationEnum.BENEFICIARY_REPORT_TYPE) && billetDTO.getBilletBenefList() != null && !billetDTO.getBilletBenefList().isEmpty()) {
				return true;
			}
			if (report.equals(LayoutConfigurationEnum.MOVIMENT_REPORT_TYPE) && billetDTO.getBilletMovimentList() != null && !billetDTO.getBilletMovimentList().isEmpty()) {
				return true;
			}
		}
		return report.equals(LayoutConfigurationEnum.INADIMPLANCE_REPORT_TYPE) && this.billetLayoutModel.getWillPrintInadimplanceBillets();
	}

	/**
	 * Values of the invoice that the default-layout code reads from the model.
	 */
	private void setLayout() {
		InvoiceBilletDTO invoiceBilletDTO = this.billetLayoutModel.getInvoiceBilletDTO();
		PdfLayoutDTO pdfLayoutDTO = this.billetLayoutModel.getLayoutConfiguratorDTO().getPdfLayout();

		this.billetLayoutModel.setPdfLayoutDTO(pdfLayoutDTO);
		this.billetLayoutModel.setCurrentLayoutReport("");
		// hasBillet follows the presence of invoice info. The debts list must be non-null, and
		// Boolean.TRUE.equals counts a null print flag as false.
		this.billetLayoutModel.setHasBillet(invoiceBilletDTO.getInvoiceInfoDTO() != null);
		this.billetLayoutModel.setWillPrintInadimplanceBillets(!invoiceBilletDTO.getInvoiceDebitsList().isEmpty());
		this.billetLayoutModel.setWillPrintMessages(Boolean.TRUE.equals(pdfLayoutDTO.getPrintMessages()) && this.hasMessage(false));
		this.billetLayoutModel.setWillPrintDischargeLetter(Boolean.TRUE.equals(pdfLayoutDTO.getPrintDischargeLetterReport()) && this.hasMessage(true));
		// These values are reset and rebuilt for each invoice, so nothing from the previous frame
		// or header remains.
		this.billetLayoutModel.setHasPrintedContractLabel(false);
		this.billetLayoutModel.setInvoiceHasDifferentContractingPartyOrigin(this.hasDifferentContractingPartyOrigin());
		this.billetLayoutModel.setContractingPartyCellList(this.getContractingPartyCellList());
		this.billetLayoutModel.setCreditorCellList(this.getCreditorCellList());
		this.billetLayoutModel.setHeaderTableList(this.getHeaderTableList());
	}

	/**
	 * True when the invoice or one of its billets carries a discharge letter (dischargeLetter) or
	 * another message (not dischargeLetter).
	 */
	private Boolean hasMessage(boolean dischargeLetter) {
		// The copy keeps the invoice's own list unchanged when the billets' messages are added to
		// it; billets with a null list are skipped.
		List<BilletMessageDTO> messageList = new ArrayList<>(this.billetLayoutModel.getInvoiceBilletDTO().getBilletMessageList());
		for (BilletDTO billetDTO : this.billetLayoutModel.getInvoiceBilletDTO().getBilletList()) {
			if (billetDTO.getBilletMessageList() != null) {
				messageList.addAll(billetDTO.getBilletMessageList());
			}
		}
		for (BilletMessageDTO billetMessageDTO : messageList) {
			for (BilletTypeMessageDTO billetTypeMessageDTO : billetMessageDTO.getMessageTypeList()) {
				// A type matches when "is the discharge-letter type" equals the argument. Example:
				// a message whose only type is MESSAGE_QUITTER makes hasMessage(true) true and
				// hasMessage(false) false.
				if (billetTypeMessageDTO.getTypeCode().equals(MessageTypeEnum.MESSAGE_QUITTER) == dischargeLetter) {
					return true;
				}
			}
		}
		return false;
	}

	private Boolean hasDifferentContractingPartyOrigin() {
		for (BilletDTO billetDTO : this.billetLayoutModel.getInvoiceBilletDTO().getBilletList()) {
			// An origin of 0 is ignored. Example: with invoice party 10, billet origins 0 and 10
			// give false, while an origin of 12 gives true.
			if (billetDTO.getContractingPartyOriginCode() != 0
					&& billetDTO.getContractingPartyOriginCode().intValue() != this.billetLayoutModel.getInvoiceBilletDTO().getContractingPartyCode().intValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rows of the contracting-party frame, from the bottom up: address, city, name.
	 */
	private List<PdfPCell[]> getContractingPartyCellList() {
		BilletClientInfoDTO client = this.billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO();
		List<PdfPCell[]> cellList = new ArrayList<PdfPCell[]>();
		// Fields are joined as they stand, so empty columns still print their separators; an empty
		// city and uf, for example, give " - ".
		cellList.add(new PdfPCell[] { newCell(client.getCityName() + " - " + client.getUf()), newCell("CEP: " + client.getCep()) });
		cellList.add(new PdfPCell[] { newCell(client.getStreet() + " " + client.getComplement()), newCell(client.getNeighborhood()) });
		cellList.add(new PdfPCell[] { newCell(client.getContractingPartyCode() + " - " + client.getContractingPartyName()), newCell("CNPJ/CPF: " + client.getCgcCpf()) });
		return cellList;
	}

	private List<PdfPCell> getCreditorCellList() {
		CreditorCompanyDTO creditor = this.billetLayoutModel.getInvoiceBilletDTO().getCreditorCompanyDTO();
		List<PdfPCell> cellList = new ArrayList<PdfPCell>();
		cellList.add(newCell(creditor.getCreditorName()));
		cellList.add(newCell("CNPJ: " + creditor.getCreditorCgc()));
		return cellList;
	}

	private List<PdfPTable> getHeaderTableList() {
		InvoiceBilletDTO invoiceBilletDTO = this.billetLayoutModel.getInvoiceBilletDTO();
		List<PdfPTable> tableList = new ArrayList<PdfPTable>();
		// Three two-cell tables, in order: invoice number, due date and total, with the total
		// formatted by InvoiceGenerator.DINHEIRO_REAL. A null number prints "null" through
		// String.valueOf.
		tableList.add(newHeaderTable("FATURA", String.valueOf(invoiceBilletDTO.getBilletNumer())));
		tableList.add(newHeaderTable("VENCIMENTO", invoiceBilletDTO.getPayDateFormat()));
		tableList.add(newHeaderTable("VALOR", InvoiceGenerator.DINHEIRO_REAL.format(invoiceBilletDTO.getTotalValue())));
		return tableList;
	}

	private PdfPTable newHeaderTable(String label, String value) {
		PdfPTable table = new PdfPTable(2);
		// Two columns in a total width of 180 points; the label and the value fill its single row.
		table.setTotalWidth(180);
		table.addCell(newCell(label));
		table.addCell(newCell(value));
		return table;
	}

	private PdfPCell newCell(String text) {
		PdfPCell cell = new PdfPCell(new Phrase(text, ItextFontEnumeration.TIMES_EIGHT_NORMAL_FONT));
		cell.setBorder(0);
		return cell;
	}

	private void notifyObservers() {
		for (BilletLayoutChild billetLayoutChild : this.billetLayoutChilds) {
			billetLayoutChild.update();
		}
	}
}
