/*
 * Aggregates one invoice's billet data. Scalar invoice fields are mapped by Gson from the JSON
 * keys in their SerializedName, and the related objects (billets, client info, creditor, invoice
 * info, message lists, debits, error history and layout configuration) have no SerializedName, so
 * Gson's default naming uses their field names. Fields tagged LayoutConfiguratorElement carry a
 * description label under the class domain INVOICE. The constructor gives scalars zero, empty,
 * false or current-time defaults, but leaves every related object and list null except
 * invoiceDebitsList. Three getters return dates as dd/MM/yyyy text instead of Date objects.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@LayoutConfiguratorElementDomain(domain="INVOICE")
public class InvoiceBilletDTO  extends GenericEntity{

	/**
	 * Uses the same JSON key, id-fatura-aux, that the message entry classes use for their invoice
	 * key.
	 */
	@SerializedName("id-fatura-aux")
	private Integer temporaryKeyInvoice;
	
	@SerializedName("cd-contratante")
	private Integer contractingPartyCode;

	@SerializedName("nr-fatura")
	@LayoutConfiguratorElement(fieldDescription="Numero da Fatura") 
	private Integer billetNumer;
	
	@SerializedName("in-tipo-fatura")
	private Integer invoiceBilletType;
	
	@SerializedName("nr-titulo-acr")
	@LayoutConfiguratorElement(fieldDescription="Numero do Titulo") 
	private String titleNumber;
	
	@SerializedName("cd-parcela")
	@LayoutConfiguratorElement(fieldDescription="Parcela") 
	private Integer titleQuota;
	
	@SerializedName("cd-especie")
	@LayoutConfiguratorElement(fieldDescription="Especie") 
	private String specie;
	
	@SerializedName("aa-referencia")
	@LayoutConfiguratorElement(fieldDescription="Ano de Referencia") 
	private Integer yearReference;
	
	@SerializedName("mm-referencia")
	@LayoutConfiguratorElement(fieldDescription="Mes de Referencia") 
	private Integer monthReference;
	
	/**
	 * BigDecimal keeps exact decimal digits. The default new BigDecimal(0) has scale 0, so equals
	 * treats it as different from a parsed 0.00, while compareTo returns 0 for the pair.
	 */
	@SerializedName("vl-total")
	@LayoutConfiguratorElement(fieldDescription="Valor do Titulo") 
	private BigDecimal totalValue;
	
	/**
	 * Defaults to the construction time rather than null, so the formatted getter works on a fresh
	 * object.
	 */
	@SerializedName("dt-emissao")
	@LayoutConfiguratorElement(fieldDescription="Data de Emissao") 
	private Date emissionDate;
	
	@SerializedName("dt-vencimento")
	@LayoutConfiguratorElement(fieldDescription="Data de Vencimento") 
	private Date payDate;

	/**
	 * Unlike emissionDate and payDate, this field has no getter returning the Date; getPaymentDate
	 * yields only formatted text.
	 */
	@SerializedName("dt-pagamento")
	@LayoutConfiguratorElement(fieldDescription="Data de Pagamento") 
	private Date paymentDate; 
	
	/**
	 * Stored as raw text; this class applies no date formatting to it.
	 */
	@SerializedName("dt-competencia")
	@LayoutConfiguratorElement(fieldDescription="Data de Competencia")
	private String competenceDate;
	
	@SerializedName("dt-processamento-fat")
	@LayoutConfiguratorElement(fieldDescription="Data de Processamento") 
	private Date processDate; 
	
	/**
	 * Boolean wrappers default to false, but a setter given null makes the getter return null, and
	 * unboxing that in a condition throws NullPointerException.
	 */
	@SerializedName("lg-debito-automatico")
	@LayoutConfiguratorElement(fieldDescription="Identificador Debito Automatico")
	private Boolean automaticDebit;
	
	@SerializedName("lg-debito-producao")
	@LayoutConfiguratorElement(fieldDescription="Identificador Debito em Producao")
	private Boolean productionDebit;
	
	@SerializedName("lg-fatura-paga")
	private Boolean isBilletPaid;
	
	@SerializedName("lg-simulacao")
	private Boolean isSimulation;
	
	@SerializedName("qtd-meses-inadim")
	private Integer inadimplanceMonths;

	@SerializedName("cod-usuario")
	private String user;
	
	@SerializedName("cod-senha")
	private String password;
	
	@SerializedName("nm-arquivo")
	private String archiveName;
	
	@SerializedName("cod-campo-custom1")
	@LayoutConfiguratorElement(fieldDescription="Campo Customizavel 01")
	private String customField01;
	
	
	/**
	 * Null until setBilletList is called, so callers that iterate it must set it first or check
	 * for null.
	 */
	private List<BilletDTO> billetList;
	
	private BilletClientInfoDTO billetClientInfoDTO;
	
	private CreditorCompanyDTO creditorCompanyDTO;
	
	private InvoiceInfoDTO invoiceInfoDTO;
	
	private List<BilletMessageDTO> billetMessageList;
	private List<BilletMessageSimpleLayoutDTO> billetMessageSimpleLayoutList;
	
	/**
	 * The only list initialised at declaration, so on a fresh object getInvoiceDebitsList returns
	 * an empty, modifiable ArrayList while the other list getters return null.
	 */
	private List<InvoiceDebitsDTO> invoiceDebitsList = new ArrayList<InvoiceDebitsDTO>();
	
	private List<BilletHistoryDTO> invoiceErrorsList;
	
	private LayoutConfiguratorDTO layoutConfiguratorDTO;
	
	/**
	 * Scalar defaults are 0, empty strings, false and BigDecimal zero; each of the four Date
	 * fields gets its own new Date() holding the construction time.
	 */
	public InvoiceBilletDTO() {
		this.temporaryKeyInvoice = 0;
		this.contractingPartyCode = 0;
		this.billetNumer = 0;
		this.invoiceBilletType = 0;
		this.titleNumber = "";
		this.titleQuota = 0;
		this.specie = "";
		this.yearReference = 0;
		this.monthReference = 0;
		this.totalValue = new BigDecimal(0);
		this.emissionDate = new Date();
		this.payDate = new Date();
		this.paymentDate = new Date();
		this.competenceDate = "";
		this.processDate = new Date();
		this.productionDebit = false;
		this.automaticDebit = false;
		this.isBilletPaid = false;
		this.inadimplanceMonths = 0;
		this.user = "";
		this.password = "";
		this.archiveName = "";
		this.customField01 = "";
		this.isSimulation = false;
	}

	public Integer getTemporaryKeyInvoice() {
		return temporaryKeyInvoice;
	}

	public void setTemporaryKeyInvoice(Integer temporaryKeyInvoice) {
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}

	public Integer getContractingPartyCode() {
		return contractingPartyCode;
	}
	
	public void setContractingPartyCode(Integer contractingPartyCode) {
		this.contractingPartyCode = contractingPartyCode;
	}
	
	public Integer getBilletNumer() {
		return billetNumer;
	}
	
	public void setBilletNumer(Integer billetNumer) {
		this.billetNumer = billetNumer;
	}
	
	public Integer getInvoiceBilletType() {
		return invoiceBilletType;
	}
	
	public void setInvoiceBilletType(Integer invoiceBilletType) {
		this.invoiceBilletType = invoiceBilletType;
	}
	
	public String getTitleNumber() {
		return titleNumber;
	}
	
	public void setTitleNumber(String titleNumber) {
		this.titleNumber = titleNumber;
	}
	
	public Integer getTitleQuota() {
		return titleQuota;
	}
	
	public void setTitleQuota(Integer titleQuota) {
		this.titleQuota = titleQuota;
	}
	
	public String getSpecie() {
		return specie;
	}
	
	public void setSpecie(String specie) {
		this.specie = specie;
	}
	
	public Integer getYearReference() {
		return yearReference;
	}
	
	public void setYearReference(Integer yearReference) {
		this.yearReference = yearReference;
	}
	
	public Integer getMonthReference() {
		return monthReference;
	}
	
	public void setMonthReference(Integer monthReference) {
		this.monthReference = monthReference;
	}
	
	public BigDecimal getTotalValue() {
		return totalValue;
	}
	
	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
	}
	
	/**
	 * A new SimpleDateFormat is built on each call, so no formatter state is shared between
	 * threads. The dd/MM/yyyy pattern gives a two-digit day and month, a four-digit year and
	 * slashes between them. A null emissionDate, possible only through the setter, makes format
	 * throw NullPointerException.
	 */
	public String getEmissionDateFormat() {
		return new SimpleDateFormat("dd/MM/yyyy").format(this.emissionDate);
	}
	
	/**
	 * Returns the stored Date itself; Date is mutable, so changing the returned object changes
	 * this DTO's emission date.
	 */
	public Date getEmissionDate() {
		return emissionDate;
	}

	public void setEmissionDate(Date emissionDate) {
		// Each call prints the received date, via Date.toString, to standard output before storing
		// it.
		System.out.println("public void setEmissionDate " + emissionDate);
		this.emissionDate = emissionDate;
	}
	
	/**
	 * Same dd/MM/yyyy pattern and null behaviour as getEmissionDateFormat, applied to payDate.
	 */
	public String getPayDateFormat() {
		return new SimpleDateFormat("dd/MM/yyyy").format(this.payDate);
	}
	
	public Date getPayDate() {
		return payDate;
	}
	
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
	
	/**
	 * Returns the dd/MM/yyyy text, not the Date; no method in this class hands out the stored
	 * payment Date.
	 */
	public String getPaymentDate() {
		return new SimpleDateFormat("dd/MM/yyyy").format(this.paymentDate);
	}
	
	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}
	
	public String getCompetenceDate() {
		return competenceDate;
	}
	
	public void setCompetenceDate(String competenceDate) {
		this.competenceDate = competenceDate;
	}
	
	public Date getProcessDate() {
		return processDate;
	}
	
	public void setProcessDate(Date processDate) {
		this.processDate = processDate;
	}
	
	public List<BilletDTO> getBilletList() {
		return billetList;
	}

	public void setBilletList(List<BilletDTO> billetList) {
		this.billetList = billetList;
	}

	public BilletClientInfoDTO getBilletClientInfoDTO() {
		return billetClientInfoDTO;
	}

	public void setBilletClientInfoDTO(BilletClientInfoDTO billetClientInfoDTO) {
		this.billetClientInfoDTO = billetClientInfoDTO;
	}

	public InvoiceInfoDTO getInvoiceInfoDTO() {
		return invoiceInfoDTO;
	}

	public void setInvoiceInfoDTO(InvoiceInfoDTO invoiceInfoDTO) {
		this.invoiceInfoDTO = invoiceInfoDTO;
	}

	public List<BilletMessageDTO> getBilletMessageList() {
		return billetMessageList;
	}

	public void setBilletMessageList(List<BilletMessageDTO> billetMessageList) {
		this.billetMessageList = billetMessageList;
	}	
	
	
	public List<BilletMessageSimpleLayoutDTO> getBilletMessageSimpleLayoutList() {
		return billetMessageSimpleLayoutList;
	}

	public void setBilletMessageSimpleLayoutList(
			List<BilletMessageSimpleLayoutDTO> billetMessageSimpleLayoutList) {
		this.billetMessageSimpleLayoutList = billetMessageSimpleLayoutList;
	}

	public CreditorCompanyDTO getCreditorCompanyDTO() {
		return creditorCompanyDTO;
	}

	public void setCreditorCompanyDTO(CreditorCompanyDTO creditorCompanyDTO) {
		this.creditorCompanyDTO = creditorCompanyDTO;
	}

	/**
	 * Returns the live list, so adding to it changes this invoice's debits directly.
	 */
	public List<InvoiceDebitsDTO> getInvoiceDebitsList() {
		return invoiceDebitsList;
	}

	/**
	 * Passing null here replaces the empty list that the field started with.
	 */
	public void setInvoiceDebitsList(List<InvoiceDebitsDTO> invoiceDebitsList) {
		this.invoiceDebitsList = invoiceDebitsList;
	}

	/**
	 * The element type is BilletHistoryDTO; the list is null until set.
	 */
	public List<BilletHistoryDTO> getInvoiceErrorsList() {
		return invoiceErrorsList;
	}
	
	public void setInvoiceErrorsList(List<BilletHistoryDTO> invoiceErrorsList) {
		this.invoiceErrorsList = invoiceErrorsList;
	}

	public LayoutConfiguratorDTO getLayoutConfiguratorDTO() {
		return layoutConfiguratorDTO;
	}

	public void setLayoutConfiguratorDTO(LayoutConfiguratorDTO layoutConfiguratorDTO) {
		this.layoutConfiguratorDTO = layoutConfiguratorDTO;
	}

	public Boolean getAutomaticDebit() {
		return automaticDebit;
	}

	public void setAutomaticDebit(Boolean automaticDebit) {
		this.automaticDebit = automaticDebit;
	}

	public Boolean getProductionDebit() {
		return productionDebit;
	}
	
	public void setProductionDebit(Boolean productionDebit) {
		this.productionDebit = productionDebit;
	}

	/**
	 * The accessor names keep the field's is prefix, producing getIs and setIs. Gson is unaffected
	 * because it reads the fields directly.
	 */
	public Boolean getIsBilletPaid() {
		return isBilletPaid;
	}

	public void setIsBilletPaid(Boolean isBilletPaid) {
		this.isBilletPaid = isBilletPaid;
	}

	public Boolean getIsSimulation() {
		return isSimulation;
	}

	public void setIsSimulation(Boolean isSimulation) {
		this.isSimulation = isSimulation;
	}

	public Integer getInadimplanceMonths() {
		return inadimplanceMonths;
	}

	public void setInadimplanceMonths(Integer inadimplanceMonths) {
		this.inadimplanceMonths = inadimplanceMonths;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getArchiveName() {
		return archiveName;
	}

	public void setArchiveName(String archiveName) {
		this.archiveName = archiveName;
	}

	public String getCustomField01() {
		return customField01;
	}

	public void setCustomField01(String customField01) {
		this.customField01 = customField01;
	}
}
