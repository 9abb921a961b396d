/*
 * Holds the data for printing one bank slip for an invoice: the issuer's bank agreement, agency
 * and account, slip details such as species, acceptance, portfolio and our-number, the dates and
 * amounts, the payee, and the client's bank data. Gson maps each field to the hyphenated key in
 * its @SerializedName, and the class annotations give a temp-table name and a layout domain.
 * Fields marked @LayoutConfiguratorElement carry a readable description for the layout
 * configurator; the rest are plain data. Every field starts non-null, and the three date-format
 * getters are the only methods that compute anything.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.ProgressInformation;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

@ProgressInformation(tempTableName = "tmpInvoiceInfo")
@LayoutConfiguratorElementDomain(domain = "INVOICE_INFO")
public class InvoiceInfoDTO extends GenericEntity {
	/**
	 * Same JSON key and Integer type as InvoiceDebitsDTO's field of the same name.
	 */
	@SerializedName(value = "id-fatura-aux")
	private Integer temporaryKeyInvoice = 0;

	/**
	 * This field and agreementBankCode carry no layout description, so they are not among the
	 * elements offered to the layout configurator.
	 */
	@SerializedName(value = "id-enum-banco")
	private Integer bankEnum = 0;

	@SerializedName(value = "cdd-conven-bcio")
	private BigDecimal agreementBankCode = new BigDecimal(0);

	/**
	 * Stored as Integer, so leading zeros do not survive: an agency given as 0123 comes back as
	 * 123. The digit, account and account-digit fields below behave the same way.
	 */
	@SerializedName(value = "nr-agencia")
	@LayoutConfiguratorElement(fieldDescription = "Numero da Agencia")
	private Integer agency = 0;

	@SerializedName(value = "nr-dig-agencia")
	@LayoutConfiguratorElement(fieldDescription = "Digito da Agencia")
	private Integer agencyDigit = 0;

	@SerializedName(value = "nr-conta")
	@LayoutConfiguratorElement(fieldDescription = "Numero da Conta")
	private Integer account = 0;

	@SerializedName(value = "nr-dig-conta")
	@LayoutConfiguratorElement(fieldDescription = "Digito da Conta")
	private Integer accountDigit = 0;

	/**
	 * Starts at false; the getter returns the Boolean wrapper, so it can be null after
	 * setIsRegisteredCollection(null).
	 */
	@SerializedName(value = "log-cobr-reg")
	@LayoutConfiguratorElement(fieldDescription = "Cobranca Registrada")
	private Boolean isRegisteredCollection = false;

	@SerializedName(value = "nom-espec")
	@LayoutConfiguratorElement(fieldDescription = "Especie do Documento")
	private String specie = "";

	@SerializedName(value = "nom-aceite")
	@LayoutConfiguratorElement(fieldDescription = "Aceite")
	private String acceptance = "";

	@SerializedName(value = "cod-carteira")
	@LayoutConfiguratorElement(fieldDescription = "Codigo Carteira")
	private Integer portfolioCode = 0;

	@SerializedName(value = "des-carteira")
	@LayoutConfiguratorElement(fieldDescription = "Descricao Carteira")
	private String portfolioDescription = "";

	@SerializedName(value = "nr-nosso-num")
	@LayoutConfiguratorElement(fieldDescription = "Nosso Numero")
	private String ourNumber = "";

	@SerializedName(value = "nr-dig-nosso-num")
	@LayoutConfiguratorElement(fieldDescription = "Digito do Nosso Numero")
	private String ourNumberDigit = "";

	/**
	 * This field and those down to invoiceValue have no layout description, so they stay outside
	 * the layout configurator.
	 */
	@SerializedName(value = "des-instrucao")
	private String bankInstructions = "";

	@SerializedName(value = "nr-titulo")
	private String documentNumer = "";

	/**
	 * The three dates default to the moment of construction, so an instance built from JSON
	 * without these keys reports the current time rather than null.
	 */
	@SerializedName(value = "dt-vencimento")
	private Date paymentDate = new Date();

	@SerializedName(value = "dt-emissao")
	private Date emissionDate = new Date();

	@SerializedName(value = "dt-processamento")
	private Date processingDate = new Date();

	@SerializedName(value = "vl-valor-fatura")
	private BigDecimal invoiceValue = new BigDecimal(0);

	/**
	 * BigDecimal equals compares scale too, so this default of new BigDecimal(0) is not equal to
	 * 0.00; compareTo returns 0 for both and is the usual way to test amounts.
	 */
	@SerializedName(value = "val-perc-desc")
	@LayoutConfiguratorElement(fieldDescription = "Valor do Desconto")
	private BigDecimal discountValue = new BigDecimal(0);

	@SerializedName(value = "vl-cobrado-fatura")
	@LayoutConfiguratorElement(fieldDescription = "Valor final")
	private BigDecimal finalPayValue = new BigDecimal(0);

	@SerializedName(value = "nm-favorecido")
	@LayoutConfiguratorElement(fieldDescription = "Nome do Favorecido")
	private String companyName = "";

	@SerializedName(value = "nm-favorecido-cgc")
	@LayoutConfiguratorElement(fieldDescription = "CNPJ do Favorecido")
	private String companyCgc = "";

	@SerializedName(value = "des-local-pagamento")
	@LayoutConfiguratorElement(fieldDescription = "Local de Pagamento")
	private String paymentPlace = "";

	@SerializedName(value = "log-imprime-boleto")
	private Boolean printBillet = false;

	/**
	 * The client's bank fields are Strings, unlike the issuer's Integer agency and account, so
	 * they keep leading zeros as received and values must be converted before comparing them with
	 * the Integer fields.
	 */
	@SerializedName(value = "id-enum-banco-cliente")
	@LayoutConfiguratorElement(fieldDescription = "Codigo do Banco do Cliente")
	private String clientBankEnum = "";

	@SerializedName(value = "nr-agencia-cliente")
	@LayoutConfiguratorElement(fieldDescription = "Numero da Agencia do Cliente")
	private String clientAgency = "";

	@SerializedName(value = "nr-dig-agencia-cliente")
	@LayoutConfiguratorElement(fieldDescription = "Digito da Agencia do Cliente")
	private String clientAgencyDigit = "";

	@SerializedName(value = "nr-conta-cliente")
	@LayoutConfiguratorElement(fieldDescription = "Numero da Conta do Cliente")
	private String clientAccount = "";

	@SerializedName(value = "nr-dig-conta-cliente")
	@LayoutConfiguratorElement(fieldDescription = "Digito da Conta do Cliente")
	private String clientAccountDigit = "";

	public Integer getTemporaryKeyInvoice() {
		return temporaryKeyInvoice;
	}

	public void setTemporaryKeyInvoice(Integer temporaryKeyInvoice) {
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}

	public Integer getBankEnum() {
		return bankEnum;
	}

	public void setBankEnum(Integer bankEnum) {
		this.bankEnum = bankEnum;
	}

	public BigDecimal getAgreementBankCode() {
		return agreementBankCode;
	}

	public void setAgreementBankCode(BigDecimal agreementBankCode) {
		this.agreementBankCode = agreementBankCode;
	}

	public Integer getAgency() {
		return agency;
	}

	public void setAgency(Integer agency) {
		this.agency = agency;
	}

	public Integer getAgencyDigit() {
		return agencyDigit;
	}

	public void setAgencyDigit(Integer agencyDigit) {
		this.agencyDigit = agencyDigit;
	}

	public Integer getAccount() {
		return account;
	}

	public void setAccount(Integer account) {
		this.account = account;
	}

	public Integer getAccountDigit() {
		return accountDigit;
	}

	public void setAccountDigit(Integer accountDigit) {
		this.accountDigit = accountDigit;
	}

	/**
	 * Returns the wrapper, so a direct use in an if statement throws NullPointerException if the
	 * stored value is null.
	 */
	public Boolean getIsRegisteredCollection() {
		return isRegisteredCollection;
	}

	public void setIsRegisteredCollection(Boolean isRegisteredCollection) {
		this.isRegisteredCollection = isRegisteredCollection;
	}

	public String getSpecie() {
		return specie;
	}

	public void setSpecie(String specie) {
		this.specie = specie;
	}

	public String getAcceptance() {
		return acceptance;
	}

	public void setAcceptance(String acceptance) {
		this.acceptance = acceptance;
	}

	public Integer getPortfolioCode() {
		return portfolioCode;
	}

	public void setPortfolioCode(Integer portfolioCode) {
		this.portfolioCode = portfolioCode;
	}

	public String getPortfolioDescription() {
		return portfolioDescription;
	}

	public void setPortfolioDescription(String portfolioDescription) {
		this.portfolioDescription = portfolioDescription;
	}

	public String getOurNumber() {
		return ourNumber;
	}

	public void setOurNumber(String ourNumber) {
		this.ourNumber = ourNumber;
	}

	public String getOurNumberDigit() {
		return ourNumberDigit;
	}

	public void setOurNumberDigit(String ourNumberDigit) {
		this.ourNumberDigit = ourNumberDigit;
	}

	public String getBankInstructions() {
		return bankInstructions;
	}

	public void setBankInstructions(String bankInstructions) {
		this.bankInstructions = bankInstructions;
	}

	public String getDocumentNumer() {
		return documentNumer;
	}

	public void setDocumentNumer(String documentNumer) {
		this.documentNumer = documentNumer;
	}

	/**
	 * Unlike the emission and processing dates, the due date has no formatted getter here.
	 */
	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public Date getEmissionDate() {
		return emissionDate;
	}

	/**
	 * Creates a new formatter per call for the same threading reason as the other date getters,
	 * and throws NullPointerException if emissionDate was set to null.
	 */
	public String getEmissionDateFormat() {
		return new SimpleDateFormat("dd/MM/yyyy").format(emissionDate);
	}

	public void setEmissionDate(Date emissionDate) {
		this.emissionDate = emissionDate;
	}

	public Date getProcessingDate() {
		return processingDate;
	}

	/**
	 * Same day/month/year text in the JVM default time zone as getEmissionDateFormat, computed
	 * from processingDate.
	 */
	public String getProcessingDateFormat() {
		return new SimpleDateFormat("dd/MM/yyyy").format(processingDate);
	}

	public void setProcessingDate(Date processingDate) {
		this.processingDate = processingDate;
	}

	public BigDecimal getInvoiceValue() {
		return invoiceValue;
	}

	public void setInvoiceValue(BigDecimal invoiceValue) {
		this.invoiceValue = invoiceValue;
	}

	public BigDecimal getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(BigDecimal discountValue) {
		this.discountValue = discountValue;
	}

	public BigDecimal getFinalPayValue() {
		return finalPayValue;
	}

	public void setFinalPayValue(BigDecimal finalPayValue) {
		this.finalPayValue = finalPayValue;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyCgc() {
		return companyCgc;
	}

	public void setCompanyCgc(String companyCgc) {
		this.companyCgc = companyCgc;
	}

	public String getPaymentPlace() {
		return paymentPlace;
	}

	public void setPaymentPlace(String paymentPlace) {
		this.paymentPlace = paymentPlace;
	}

	/**
	 * Returns the Boolean wrapper, which starts at false and is null only if a setter stored null.
	 */
	public Boolean getPrintBillet() {
		return printBillet;
	}

	public void setPrintBillet(Boolean printBillet) {
		this.printBillet = printBillet;
	}

	/**
	 * Returns a String, while getBankEnum returns an Integer, so a caller comparing the two must
	 * convert one side.
	 */
	public String getClientBankEnum() {
		return clientBankEnum;
	}

	public void setClientBankEnum(String clientBankEnum) {
		this.clientBankEnum = clientBankEnum;
	}

	public String getClientAgency() {
		return clientAgency;
	}

	public void setClientAgency(String clientAgency) {
		this.clientAgency = clientAgency;
	}

	public String getClientAgencyDigit() {
		return clientAgencyDigit;
	}

	public void setClientAgencyDigit(String clientAgencyDigit) {
		this.clientAgencyDigit = clientAgencyDigit;
	}

	public String getClientAccount() {
		return clientAccount;
	}

	public void setClientAccount(String clientAccount) {
		this.clientAccount = clientAccount;
	}

	public String getClientAccountDigit() {
		return clientAccountDigit;
	}

	public void setClientAccountDigit(String clientAccountDigit) {
		this.clientAccountDigit = clientAccountDigit;
	}

}
