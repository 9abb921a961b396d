/*
 * Holds one layout configuration: code and description, generation and process types, attachment
 * codes and file names for the PDF, XML and logo, print flags for reports and messages,
 * layout-kind flags, and the nested remittance, PDF and element-tree layouts. The @SerializedName
 * keys link each flat field to its Gson JSON name, while the nested layouts and the cover and logo
 * objects carry no annotation. The constructor gives every annotated field a non-null default, and
 * a field keeps that default until it is set.
 */
package br.com.welmeren.hfp.billet.entity.layout;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class LayoutConfiguratorDTO {
	
	/**
	 * The annotation value, not the field name, is the JSON key Gson reads and writes, so changing
	 * it changes which key fills this field.
	 */
	@SerializedName("cdd-config-layout")
	private BigDecimal code;
	
	@SerializedName("des-config-layout")
	private String description;
	
	@SerializedName("idi-tip-gerac-lote")
	private Integer generationType;
	
	@SerializedName("idi-tip-proces-lote")
	private Integer processType;
	
	/**
	 * Separate from RemittanceLayoutDTO's useGraphCode; nothing in this class copies one to the
	 * other.
	 */
	@SerializedName("log-cod-graf")
	private Boolean usesGraphCod;
	
	@SerializedName("log-outro-proces-layout")
	private Boolean isWebserviceLayout;
	
	@SerializedName("cdd-anexo-pdf")
	private BigDecimal pdfAttachmentCode;
	
	@SerializedName("des-pdf-file")
	private String pdfFile;
	
	@SerializedName("cdd-anexo-xml")
	private BigDecimal xmlAttachmentCode;
	
	@SerializedName("des-xml-file")
	private String xmlFile;
	
	@SerializedName("cdd-anexo-logo")
	private BigDecimal logoAttachmentCode;
	
	@SerializedName("des-logo-file")
	private String logoFile;

	@SerializedName("log-impr-relat-benef")
	private Boolean printBeneficiaryReport;
	
	@SerializedName("log-impr-relat-inadimp")
	private Boolean printIndimplenceReport;
	
	@SerializedName("log-impr-relat-utiliz")
	private Boolean printUtilizationExtractReport;
	
	@SerializedName("log-impr-carta-quit")
	private Boolean printDischargeLetterReport;

	@SerializedName("log-impr-msg")
	private Boolean printMessages;
	
	/**
	 * The four layout-kind flags below are independent booleans; nothing here stops more than one
	 * being true.
	 */
	@SerializedName("log-ptu-layout")
	private Boolean isPTULayout;
	
	@SerializedName("log-aces-empresar-layout")
	private Boolean isCompanyAcessLayout;
	
	@SerializedName("log-con-fatur-layout")
	private Boolean isConsFatuContratLayout;
	
	@SerializedName("log-con-pag-pres-layout")
	private Boolean isConsPagtoPrestLayout;
	
	/**
	 * A plain string read from the JSON key; no hash is computed in this class, and it defaults to
	 * empty.
	 */
	@SerializedName("random-hash-code-value")
	private String layoutHashCode;
	
	@SerializedName("log-registro-eventos")
	private Boolean isEventRegister;
	
	/**
	 * The nested layouts below have no default and stay null until a setter or deserializer fills
	 * them, so check for null before use.
	 */
	private RemittanceLayoutDTO remittanceLayout;
	
	private PdfLayoutDTO pdfLayout;
	
	private LayoutElementDTO layoutRootElement;
	
	/**
	 * Typed as Object, so any representation of the file may be stored; a reader must cast back to
	 * whatever type was set.
	 */
	private Object pdfCoverFile;

	private Object pdfLogoFile;
	
	/**
	 * Unlike the other strings, it has no constructor default and starts null.
	 */
	private String pdfLogoType;
	
	
	/**
	 * Gson uses this no-argument constructor, so JSON lacking a key leaves the matching default in
	 * place: zero for codes and types, empty for strings, false for the layout-kind flags.
	 */
	public LayoutConfiguratorDTO() {
		this.code = new BigDecimal(0);
		this.description = "";
		this.generationType = 0;
		this.processType = 0;
		this.usesGraphCod = false;
		this.isWebserviceLayout = false;
		this.pdfAttachmentCode = new BigDecimal(0);
		this.pdfFile = "";
		this.xmlAttachmentCode = new BigDecimal(0);
		this.xmlFile = "";
		this.logoAttachmentCode = new BigDecimal(0);
		this.logoFile = "";
		// The five print flags start true, unlike every other Boolean here, so printing stays on
		// until one is set false.
		this.printBeneficiaryReport = true;
		this.printIndimplenceReport = true;
		this.printUtilizationExtractReport = true;
		this.printDischargeLetterReport = true;
		this.printMessages = true;
		this.isPTULayout = false;
		this.isCompanyAcessLayout = false;
		this.isConsFatuContratLayout = false;
		this.isConsPagtoPrestLayout = false;
		this.isEventRegister = false;
		this.layoutHashCode = "";
	}

	public BigDecimal getCode() {
		return code;
	}

	public void setCode(BigDecimal code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getGenerationType() {
		return generationType;
	}

	public void setGenerationType(Integer generationType) {
		this.generationType = generationType;
	}

	public Integer getProcessType() {
		return processType;
	}

	/**
	 * The argument, whatever its name, is stored as the process type.
	 */
	public void setProcessType(Integer invoiceType) {
		this.processType = invoiceType;
	}

	/**
	 * Boolean getters return the wrapper, so a null passed to a setter comes back as null and
	 * throws NullPointerException if unboxed in a condition.
	 */
	public Boolean getUsesGraphCod() {
		return usesGraphCod;
	}

	public void setUsesGraphCod(Boolean usesGraphCod) {
		this.usesGraphCod = usesGraphCod;
	}

	public Boolean getIsWebserviceLayout() {
		return isWebserviceLayout;
	}

	public void setIsWebserviceLayout(Boolean isWebserviceLayout) {
		this.isWebserviceLayout = isWebserviceLayout;
	}

	public BigDecimal getPdfAttachmentCode() {
		return pdfAttachmentCode;
	}

	public void setPdfAttachmentCode(BigDecimal pdfAttachmentCode) {
		this.pdfAttachmentCode = pdfAttachmentCode;
	}

	public String getPdfFile() {
		return pdfFile;
	}

	public void setPdfFile(String pdfFile) {
		this.pdfFile = pdfFile;
	}

	public BigDecimal getXmlAttachmentCode() {
		return xmlAttachmentCode;
	}

	public void setXmlAttachmentCode(BigDecimal xmlAttachmentCode) {
		this.xmlAttachmentCode = xmlAttachmentCode;
	}

	public String getXmlFile() {
		return xmlFile;
	}

	public void setXmlFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}

	public BigDecimal getLogoAttachmentCode() {
		return logoAttachmentCode;
	}

	public void setLogoAttachmentCode(BigDecimal logoAttachmentCode) {
		this.logoAttachmentCode = logoAttachmentCode;
	}

	public String getLogoFile() {
		return logoFile;
	}

	public void setLogoFile(String logoFile) {
		this.logoFile = logoFile;
	}

	public Boolean getPrintBeneficiaryReport() {
		return printBeneficiaryReport;
	}

	public void setPrintBeneficiaryReport(Boolean printBeneficiaryReport) {
		this.printBeneficiaryReport = printBeneficiaryReport;
	}

	public Boolean getPrintIndimplenceReport() {
		return printIndimplenceReport;
	}

	public void setPrintIndimplenceReport(Boolean printIndimplenceReport) {
		this.printIndimplenceReport = printIndimplenceReport;
	}

	public Boolean getPrintUtilizationExtractReport() {
		return printUtilizationExtractReport;
	}

	public void setPrintUtilizationExtractReport(Boolean printUtilizationExtractReport) {
		this.printUtilizationExtractReport = printUtilizationExtractReport;
	}

	public Boolean getPrintDischargeLetterReport() {
		return printDischargeLetterReport;
	}

	public void setPrintDischargeLetterReport(Boolean printDischargeLetterReport) {
		this.printDischargeLetterReport = printDischargeLetterReport;
	}

	public Boolean getPrintMessages() {
		return printMessages;
	}

	public void setPrintMessages(Boolean printMessages) {
		this.printMessages = printMessages;
	}

	/**
	 * Root of the element tree; LayoutElementDTO.getPropertyValue reads properties from the nodes
	 * of that tree.
	 */
	public LayoutElementDTO getLayoutRootElement() {
		return layoutRootElement;
	}

	public void setLayoutRootElement(LayoutElementDTO layoutRootElement) {
		this.layoutRootElement = layoutRootElement;
	}

	public Boolean getIsPTULayout() {
		return isPTULayout;
	}

	public void setIsPTULayout(Boolean isPTULayout) {
		this.isPTULayout = isPTULayout;
	}
	
	public Boolean getIsCompanyAcessLayout() {
		return isCompanyAcessLayout;
	}
	
	public void setIsCompanyAcessLayout(Boolean isCompanyAcessLayout) {
		this.isCompanyAcessLayout = isCompanyAcessLayout;
	}

	public Boolean getIsConsFatuContratLayout() {
		return isConsFatuContratLayout;
	}

	public void setIsConsFatuContratLayout(Boolean isConsFatuContratLayout) {
		this.isConsFatuContratLayout = isConsFatuContratLayout;
	}

	public Boolean getIsConsPagtoPrestLayout() {
		return isConsPagtoPrestLayout;
	}

	public void setIsConsPagtoPrestLayout(Boolean isConsPagtoPrestLayout) {
		this.isConsPagtoPrestLayout = isConsPagtoPrestLayout;
	}

	public String getLayoutHashCode() {
		return layoutHashCode;
	}

	public void setLayoutHashCode(String layoutHashCode) {
		this.layoutHashCode = layoutHashCode;
	}

	public Boolean getIsEventRegister() {
		return isEventRegister;
	}

	public void setIsEventRegister(Boolean isEventRegister) {
		this.isEventRegister = isEventRegister;
	}

	public RemittanceLayoutDTO getRemittanceLayout() {
		return remittanceLayout;
	}

	public void setRemittanceLayout(RemittanceLayoutDTO remittanceLayout) {
		this.remittanceLayout = remittanceLayout;
	}

	/**
	 * Null until set; the PDF layout has its own printDischargeLetterReport and printMessages, and
	 * nothing here keeps those in step with the flags on this class.
	 */
	public PdfLayoutDTO getPdfLayout() {
		return pdfLayout;
	}

	public void setPdfLayout(PdfLayoutDTO pdfLayout) {
		this.pdfLayout = pdfLayout;
	}

	/**
	 * Returns the stored object as is; null on a fresh instance.
	 */
	public Object getPdfCoverFile() {
		return pdfCoverFile;
	}

	public void setPdfCoverFile(Object pdfCoverFile) {
		this.pdfCoverFile = pdfCoverFile;
	}

	public Object getPdfLogoFile() {
		return pdfLogoFile;
	}

	public void setPdfLogoFile(Object pdfLogoFile) {
		this.pdfLogoFile = pdfLogoFile;
	}

	public String getPdfLogoType() {
		return pdfLogoType;
	}

	public void setPdfLogoType(String pdfLogoType) {
		this.pdfLogoType = pdfLogoType;
	}

	
}
