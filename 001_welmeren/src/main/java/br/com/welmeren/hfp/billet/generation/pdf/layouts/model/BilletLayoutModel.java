/*
 * Holds the mutable state that one PDF billet generation run shares between its layout steps. That
 * state covers the layout configurations, the invoice being rendered, flags that choose which
 * reports print, and the iText cells, tables, phrases and page data built up along the way.
 * Setting the invoice derives the invoice type from the client's person type, and that type steers
 * which layout configuration getLayoutConfiguratorDTO returns. setCurrentReport loads property
 * metadata for the report's class through GSONUtils and discards the page data and per-page values
 * gathered for the previous report. The add methods create their lists lazily, so getters return
 * null until something is added or set.
 */
package br.com.welmeren.hfp.billet.generation.pdf.layouts.model;

import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;
import br.com.welmeren.hfp.billet.entity.layout.PdfLayoutDTO;
import br.com.welmeren.hfp.billet.entity.layout.PdfPageLayoutDTO;

import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BilletLayoutModel {

	/**
	 * Candidate layouts, matched by process type for invoice type 9; every other type uses the
	 * first entry, so the list must hold at least one element.
	 */
	private List<LayoutConfiguratorDTO> layoutConfiguratorList;

	private BilletParameterGenerationDTO billetParameterGenerationDTO;

	/**
	 * Derived by setInvoiceBilletDTO (1 or 2) unless it was already 4; 9 only survives if set
	 * after the invoice.
	 */
	private int invoiceType;

	/**
	 * Boxed flag that is unboxed when property metadata is loaded and filtered, so it must be
	 * non-null before setCurrentClass or getCurrentClassPropertyList runs.
	 */
	private Boolean isCustomBilletGeneration;

	private InvoiceBilletDTO invoiceBilletDTO;

	private List<InvoiceBilletDTO> invoiceErrorsList;

	private PdfLayoutDTO pdfLayoutDTO;
	
	private PdfPageLayoutDTO pdfPageLayoutDTO;

	private String currentLayoutReport;

	private Boolean generateNewPage;

	private Boolean willPrintTwoReports;

	private Boolean willPrintMessages;

	private Boolean willPrintSimpleMessages;

	private Boolean willPrintInadimplanceBillets;

	private Boolean willPrintUtilizationExtractReport;

	private Boolean willPrintBeneficiaryReport;

	private Boolean willPrintDischargeLetter;

	private Boolean willPrintEventReport;

	private Boolean willPrintIRDemonstrative;

	private Boolean invoiceHasDifferentContractingPartyOrigin;

	private Boolean hasBillet;

	private Boolean hasMessage;

	private Boolean eventAndInadimplanceLayout;

	private Boolean twoReportBilletPageLayout;

	private List<PdfPCell[]> contractingPartyCellList;

	private List<PdfPCell> creditorCellList;

	private List<Phrase> customBilletMessageTitlePhraseList;

	private List<PdfPCell> customBilletMessageCellList;

	private PdfPCell headerMessageCell;

	private PdfPCell footNoteMessageCell;

	private PdfPCell simpleHeaderMessageCell;

	private PdfPCell simpleFootNoteMessageCell;

	private List<PdfPTable> headerTableList;

	/**
	 * Rows gathered for the current report; setCurrentClass resets this to null, so each report
	 * starts from an empty list.
	 */
	private List<Object[]> pageDataList;

	/**
	 * Unlike pageDataList, this list is not cleared when the report class changes and keeps rows
	 * across reports.
	 */
	private List<Object[]> customPageDataList;

	/**
	 * Report class whose property metadata drives which fields are laid out; changed through
	 * setCurrentClass so the metadata stays in step.
	 */
	private Class currentClass;

	/**
	 * Loaded by setCurrentClassPropertyList from either the custom or the standard iText layout
	 * metadata, depending on isCustomBilletGeneration.
	 */
	private List<ClassPropertyGSON> currentClassPropertyList;

	private String currentReportTitle;

	/**
	 * One value per page of the current report, appended via addValuesByPageList and reset with
	 * pageDataList on each report change.
	 */
	private List<BigDecimal> valuesByPageList;

	private List<Paragraph> dischargeLetterPhraseList;

	private PdfPCell errorReportCell;

	private Object[] contractLabel;
	
	private Boolean hasPrintedContractLabel;

	/**
	 * Picks the layout configuration for the current invoice. For type 9, the code scans the list
	 * in order and returns the first entry whose process type matches the person-type choice.
	 * Example: with type 9, a "J" client and process types [1, 2], it returns the second entry. If
	 * nothing matches, or for any other type, it falls back to the first element. Type 9 also
	 * reads invoiceBilletDTO, so an invoice must be set first.
	 */
	public LayoutConfiguratorDTO getLayoutConfiguratorDTO() {

		if (getInvoiceType() == 9) {

			// Legal entities ("J") use process type 2, everyone else process type 1
			int currentInvoiceType = 1;
			
			if(this.invoiceBilletDTO.getBilletClientInfoDTO().getPersonType().equals("J")) {
				currentInvoiceType = 2;
			}

			if (this.layoutConfiguratorList != null && !this.layoutConfiguratorList.isEmpty()) {

				for (LayoutConfiguratorDTO layoutConfiguratorDTO : this.layoutConfiguratorList) {

					if (layoutConfiguratorDTO.getProcessType().intValue() == currentInvoiceType) {

						return layoutConfiguratorDTO;
					}
				}
			}

		}
		
		// Fallback shared by non-9 types and by type 9 with no matching process type; an empty
		// list makes get(0) throw IndexOutOfBoundsException.
		return this.layoutConfiguratorList.get(0);
	}
	
	public void setLayoutConfiguratorList(List<LayoutConfiguratorDTO> layoutConfiguratorList) {
		
		this.layoutConfiguratorList = layoutConfiguratorList;
	}

	public BilletParameterGenerationDTO getBilletParameterGenerationDTO() {

		return billetParameterGenerationDTO;
	}

	public void setBilletParameterGenerationDTO(BilletParameterGenerationDTO billetParameterGenerationDTO) {

		this.billetParameterGenerationDTO = billetParameterGenerationDTO;
	}

	public int getInvoiceType() {

		return invoiceType;
	}

	public void setInvoiceType(int invoiceType) {

		this.invoiceType = invoiceType;
	}

	public Boolean getIsCustomBilletGeneration() {

		return isCustomBilletGeneration;
	}

	public void setIsCustomBilletGeneration(Boolean isCustomBilletGeneration) {

		this.isCustomBilletGeneration = isCustomBilletGeneration;
	}

	public InvoiceBilletDTO getInvoiceBilletDTO() {

		return invoiceBilletDTO;
	}

	/**
	 * Unless the type is already 4, this overwrites invoiceType with 1, or 2 for a "J" client, so
	 * a type 9 must be set after this call. The person type is read from the argument before the
	 * field is assigned.
	 */
	public void setInvoiceBilletDTO(InvoiceBilletDTO invoiceBilletDTO) {

		if (this.invoiceType != 4) {
			
			setInvoiceType(1);
			
			if(invoiceBilletDTO.getBilletClientInfoDTO().getPersonType().equals("J")) {
				setInvoiceType(2);
			}

		}

		this.invoiceBilletDTO = invoiceBilletDTO;
	}

	public List<InvoiceBilletDTO> getInvoiceErrorsList() {

		return invoiceErrorsList;
	}

	public void setInvoiceErrorsList(List<InvoiceBilletDTO> invoiceErrorsList) {

		this.invoiceErrorsList = invoiceErrorsList;
	}

	public PdfLayoutDTO getPdfLayoutDTO() {

		return pdfLayoutDTO;
	}

	public void setPdfLayoutDTO(PdfLayoutDTO pdfLayoutDTO) {

		this.pdfLayoutDTO = pdfLayoutDTO;
	}

	public PdfPageLayoutDTO getPdfPageLayoutDTO() {

		return pdfPageLayoutDTO;
	}

	public void setPdfPageLayoutDTO(PdfPageLayoutDTO pdfPageLayoutDTO) {

		this.pdfPageLayoutDTO = pdfPageLayoutDTO;
	}

	public String getCurrentLayoutReport() {

		return currentLayoutReport;
	}

	public void setCurrentLayoutReport(String currentLayoutReport) {

		this.currentLayoutReport = currentLayoutReport;
	}

	public Boolean getGenerateNewPage() {

		return generateNewPage;
	}

	public void setGenerateNewPage(Boolean generateNewPage) {

		this.generateNewPage = generateNewPage;
	}

	public Boolean getWillPrintTwoReports() {

		return willPrintTwoReports;
	}

	public void setWillPrintTwoReports(Boolean willPrintTwoReports) {

		this.willPrintTwoReports = willPrintTwoReports;
	}

	public Boolean getWillPrintMessages() {

		return willPrintMessages;
	}

	public void setWillPrintMessages(Boolean willPrintMessages) {

		this.willPrintMessages = willPrintMessages;
	}

	public Boolean getWillPrintSimpleMessages() {

		return willPrintSimpleMessages;
	}

	public void setWillPrintSimpleMessages(Boolean willPrintSimpleMessages) {

		this.willPrintSimpleMessages = willPrintSimpleMessages;
	}

	public Boolean getWillPrintInadimplanceBillets() {

		return willPrintInadimplanceBillets;
	}

	public void setWillPrintInadimplanceBillets(Boolean willPrintInadimplanceBillets) {

		this.willPrintInadimplanceBillets = willPrintInadimplanceBillets;
	}

	public Boolean getWillPrintUtilizationExtractReport() {

		return willPrintUtilizationExtractReport;
	}

	public void setWillPrintUtilizationExtractReport(Boolean willPrintUtilizationExtractReport) {

		this.willPrintUtilizationExtractReport = willPrintUtilizationExtractReport;
	}

	public Boolean getWillPrintBeneficiaryReport() {

		return willPrintBeneficiaryReport;
	}

	public void setWillPrintBeneficiaryReport(Boolean willPrintBeneficiaryReport) {

		this.willPrintBeneficiaryReport = willPrintBeneficiaryReport;
	}

	public Boolean getWillPrintDischargeLetter() {

		return willPrintDischargeLetter;
	}

	public void setWillPrintDischargeLetter(Boolean willPrintDischargeLetter) {

		this.willPrintDischargeLetter = willPrintDischargeLetter;
	}

	public Boolean getWillPrintEventReport() {

		return willPrintEventReport;
	}

	public void setWillPrintEventReport(Boolean willPrintEventReport) {

		this.willPrintEventReport = willPrintEventReport;
	}

	public Boolean getWillPrintIRDemonstrative() {

		return willPrintIRDemonstrative;
	}

	public void setWillPrintIRDemonstrative(Boolean willPrintIRDemonstrative) {

		this.willPrintIRDemonstrative = willPrintIRDemonstrative;
	}

	public Boolean getInvoiceHasDifferentContractingPartyOrigin() {

		return invoiceHasDifferentContractingPartyOrigin;
	}

	public void setInvoiceHasDifferentContractingPartyOrigin(Boolean invoiceHasDifferentContractingPartyOrigin) {

		this.invoiceHasDifferentContractingPartyOrigin = invoiceHasDifferentContractingPartyOrigin;
	}

	public Boolean getHasBillet() {

		return hasBillet;
	}

	public void setHasBillet(Boolean hasBillet) {

		this.hasBillet = hasBillet;
	}

	public Boolean getHasMessage() {

		return hasMessage;
	}

	public void setHasMessage(Boolean hasMessage) {

		this.hasMessage = hasMessage;
	}

	public Boolean getEventAndInadimplanceLayout() {

		return eventAndInadimplanceLayout;
	}

	public void setEventAndInadimplanceLayout(Boolean eventAndInadimplanceLayout) {

		this.eventAndInadimplanceLayout = eventAndInadimplanceLayout;
	}

	public Boolean getTwoReportBilletPageLayout() {

		return twoReportBilletPageLayout;
	}

	public void setTwoReportBilletPageLayout(Boolean twoReportBilletPageLayout) {

		this.twoReportBilletPageLayout = twoReportBilletPageLayout;
	}

	public List<PdfPCell[]> getContractingPartyCellList() {

		return this.contractingPartyCellList;
	}

	public void setContractingPartyCellList(List<PdfPCell[]> contractingPartyCellList) {

		this.contractingPartyCellList = contractingPartyCellList;
	}

	public List<PdfPTable> getHeaderTableList() {

		return this.headerTableList;
	}

	public void setHeaderTableList(List<PdfPTable> headerTableList) {

		this.headerTableList = headerTableList;
	}

	/**
	 * Creates the list on first use, so callers may add without calling setHeaderTableList first.
	 */
	public void addHeaderTableList(PdfPTable headerTable) {

		if (this.headerTableList == null) {
			this.headerTableList = new ArrayList<>();
		}

		this.headerTableList.add(headerTable);
	}

	public List<PdfPCell> getCreditorCellList() {

		return this.creditorCellList;
	}

	public void setCreditorCellList(List<PdfPCell> creditorCellList) {

		this.creditorCellList = creditorCellList;
	}

	public List<Phrase> getCustomBilletMessageTitlePhraseList() {

		return this.customBilletMessageTitlePhraseList;
	}

	public void setCustomBilletMessageTitlePhraseList(List<Phrase> customBilletMessageTitlePhraseList) {

		this.customBilletMessageTitlePhraseList = customBilletMessageTitlePhraseList;
	}

	public List<PdfPCell> getCustomBilletMessageCellList() {

		return this.customBilletMessageCellList;
	}

	public void setCustomBilletMessageCellList(List<PdfPCell> customBilletMessageCellList) {

		this.customBilletMessageCellList = customBilletMessageCellList;
	}

	public PdfPCell getHeaderMessageCell() {

		return headerMessageCell;
	}

	public void setHeaderMessageCell(PdfPCell headerMessageCell) {

		this.headerMessageCell = headerMessageCell;
	}

	public PdfPCell getFootNoteMessageCell() {

		return footNoteMessageCell;
	}

	public void setFootNoteMessageCell(PdfPCell footNoteMessageCell) {

		this.footNoteMessageCell = footNoteMessageCell;
	}

	public PdfPCell getSimpleHeaderMessageCell() {

		return simpleHeaderMessageCell;
	}

	public void setSimpleHeaderMessageCell(PdfPCell simpleHeaderMessageCell) {

		this.simpleHeaderMessageCell = simpleHeaderMessageCell;
	}

	public PdfPCell getSimpleFootNoteMessageCell() {

		return simpleFootNoteMessageCell;
	}

	public void setSimpleFootNoteMessageCell(PdfPCell simpleFootNoteMessageCell) {

		this.simpleFootNoteMessageCell = simpleFootNoteMessageCell;
	}

	public List<Object[]> getPageDataList() {

		return pageDataList;
	}

	public void setPageDataList(List<Object[]> pageDataList) {

		this.pageDataList = pageDataList;
	}

	/**
	 * Lazily creates the list; after setCurrentClass nulls it, the next add starts a fresh list
	 * for the new report.
	 */
	public void addPageDataList(Object[] pageDataList) {

		if (this.pageDataList == null) {
			this.pageDataList = new ArrayList<>();
		}

		this.pageDataList.add(pageDataList);
	}

	public List<Object[]> getCustomPageDataList() {

		return customPageDataList;
	}

	public void setCustomPageDataList(List<Object[]> customPageDataList) {

		this.customPageDataList = customPageDataList;
	}

	public void addCustomPageDataList(Object[] customPageDataList) {

		if (this.customPageDataList == null) {
			this.customPageDataList = new ArrayList<>();
		}

		this.customPageDataList.add(customPageDataList);
	}

	public Class getCurrentClass() {

		return this.currentClass;
	}

	/**
	 * Metadata is loaded before page data and per-page values are cleared. If GSONUtils throws,
	 * the class is already replaced while the previous report's rows and values remain.
	 */
	public void setCurrentClass(Class currentClass) throws Exception {

		this.currentClass = currentClass;

		setCurrentClassPropertyList();

		this.pageDataList = null;

		this.valuesByPageList = null;
	}

	/**
	 * Returns a new filtered list or the stored list itself, so edits to the result only reach the
	 * model in the unfiltered case. Example: a single billet, no custom generation and properties
	 * [a (contracting party), b] yield [b]. With two billets, both a and b come back. Requires
	 * invoiceBilletDTO and a prior setCurrentClass.
	 */
	public List<ClassPropertyGSON> getCurrentClassPropertyList() {

		// With a single billet and no custom generation, contracting party fields are left out
		if (this.invoiceBilletDTO.getBilletList().size() <= 1 && !this.isCustomBilletGeneration) {

			List<ClassPropertyGSON> onlyContractPropertyList = new ArrayList<>();

			for (ClassPropertyGSON classPropertyGSON : this.currentClassPropertyList) {

				if (!classPropertyGSON.getItextProperty().getIsContractingPartyField()) {

					onlyContractPropertyList.add(classPropertyGSON);
				}
			}

			return onlyContractPropertyList;
		}

		return this.currentClassPropertyList;
	}

	/**
	 * The choice between custom and standard metadata is made once, at class change; toggling
	 * isCustomBilletGeneration later does not reload the list.
	 */
	private void setCurrentClassPropertyList() throws Exception {

		if (this.isCustomBilletGeneration) {
			this.currentClassPropertyList = new GSONUtils()
					.getItextCustomLayoutInformationClassProperties(this.currentClass);
		} else {
			this.currentClassPropertyList = new GSONUtils()
					.getItextLayoutInformationClassProperties(this.currentClass);
		}
	}

	public String getCurrentReportTitle() {

		return this.currentReportTitle;
	}

	public void setCurrentReportTitle(String currentReportTitle) {

		this.currentReportTitle = currentReportTitle;
	}

	public List<BigDecimal> getValuesByPageList() {

		return valuesByPageList;
	}

	public void setValuesByPageList(List<BigDecimal> valuesByPageList) {

		this.valuesByPageList = valuesByPageList;
	}

	/**
	 * Lazily creates the list, which setCurrentClass resets, so values accumulate per report.
	 */
	public void addValuesByPageList(BigDecimal valueByPage) {

		if (this.valuesByPageList == null) {
			this.valuesByPageList = new ArrayList<>();
		}
		this.valuesByPageList.add(valueByPage);
	}

	public List<Paragraph> getDischargeLetterPhraseList() {

		return dischargeLetterPhraseList;
	}

	public void setDischargeLetterPhraseList(List<Paragraph> dischargeLetterPhraseList) {

		this.dischargeLetterPhraseList = dischargeLetterPhraseList;
	}

	/**
	 * Goes through the setter to create the list on first use; unlike the page lists, this one is
	 * not cleared on report change.
	 */
	public void addDischargeLetterPhraseList(Paragraph paragraph) {

		if (this.dischargeLetterPhraseList == null) {
			setDischargeLetterPhraseList(new ArrayList<>());
		}

		this.dischargeLetterPhraseList.add(paragraph);
	}

	public PdfPCell getErrorReportCell() {
		return errorReportCell;
	}

	public void setErrorReportCell(PdfPCell errorReportCell) {
		this.errorReportCell = errorReportCell;
	}

	/**
	 * The class is switched before the report name, so a failure while loading metadata leaves
	 * currentLayoutReport naming the previous report.
	 */
	public void setCurrentReport(String report, Class currentReportClass) throws Exception {

		setCurrentClass(currentReportClass);

		setCurrentLayoutReport(report);
	}

	/**
	 * Compares the current report name with the page layout's first report using equals.
	 * currentLayoutReport and pdfPageLayoutDTO must therefore be set, and a report matching
	 * neither name yields false here and in getIsPrintingSecondReport.
	 */
	public Boolean getIsPrintingFirstReport() {

		if (getCurrentLayoutReport().equals(getPdfPageLayoutDTO().getFirstReport())) {
			return true;
		}

		return false;
	}

	/**
	 * Checked independently of the first-report test, so if the page layout names the same report
	 * twice, both methods return true.
	 */
	public Boolean getIsPrintingSecondReport() {

		if (getCurrentLayoutReport().equals(getPdfPageLayoutDTO().getSecondReport())) {
			return true;
		}

		return false;
	}

	public Object[] getContractLabel() {

		return contractLabel;
	}

	public void setContractLabel(Object[] contractLabel) {

		this.contractLabel = contractLabel;
	}

	/**
	 * Boxed flag with no default: it reads null until set, so callers that unbox it need to set it
	 * first.
	 */
	public Boolean getHasPrintedContractLabel() {
		return hasPrintedContractLabel;
	}

	public void setHasPrintedContractLabel(Boolean hasPrintedContractLabel) {
		this.hasPrintedContractLabel = hasPrintedContractLabel;
	}
	
}
