/*
 * Holds the filter ranges and switches for one billet generation run as a flat JSON-mapped bean.
 * Gson fills the fields from the keys named in each @SerializedName, and callers read them back
 * through the getters. Many fields come in initial/final pairs that bound a range of dates,
 * periods, codes or document numbers. The field initializers and the no-argument constructor
 * together give every field a starting value, and Gson builds the object through that constructor
 * when one exists, so keys absent from the JSON keep those defaults. The only derived value is the
 * Charset chosen from the remittance encoding code.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.generation.enumeration.BilletBankEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletGenerationLayoutParameterEnum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Implements Serializable, and every field type used here (Date, BigDecimal, Integer, String,
 * Boolean) is serializable as well, so instances can travel through Java serialization as well as
 * through Gson.
 */
public class BilletParameterGenerationDTO implements Serializable {

	/**
	 * Fixed stream version id; if it changes, data written with the previous value fails to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 9079717853222370186L;

	@SerializedName("initialDueDate")
	private Date initDueDate = new Date();

	@SerializedName("finalDueDate")
	private Date finalDueDate = new Date();

	@SerializedName("initialEmissionDate")
	private Date initEmissionDate = new Date();

	/**
	 * Has no initializer here; the constructor sets it instead. Field initializers run after
	 * super() and before the constructor body, so either way the object leaves the constructor
	 * with a current Date.
	 */
	@SerializedName("finalEmissionDate")
	private Date finalEmissionDate;
	
	/**
	 * The four period bounds default to 0 at declaration rather than in the constructor; 0 is what
	 * remains when the JSON leaves these keys out.
	 */
	@SerializedName("initialPeriodMonth")
	private Integer initMonthPeriodRC = 0;
	
	@SerializedName("initialPeriodYear")
	private Integer initYearPeriodRC = 0;
	
	@SerializedName("finalPeriodMonth")
	private Integer finalMonthPeriodRC = 0;
	
	@SerializedName("finalPeriodYear")
	private Integer finalYearPeriodRC = 0;

	/**
	 * Declared without a value and set to 0 in the constructor, like the other reference,
	 * modality, contract and party bounds below.
	 */
	@SerializedName("initialReferenceYear")
	private Integer initReferenceYear;

	@SerializedName("finalReferenceYear")
	private Integer finalReferenceYear;

	@SerializedName("initialReferenceMonth")
	private Integer initReferenceMonth;

	@SerializedName("finalReferenceMonth")
	private Integer finalReferenceMonth;

	@SerializedName("initialModality")
	private Integer initModalityCode;

	/**
	 * The getter and setter follow the Java name finalModaliyCode while the JSON key is
	 * finalModality, so Java callers must use the field's own spelling.
	 */
	@SerializedName("finalModality")
	private Integer finalModaliyCode;

	@SerializedName("initialContract")
	private Integer initContractCode;

	@SerializedName("finalContract")
	private Integer finalContractCode;

	@SerializedName("initialGuarantor")
	private Integer initContractingPartyCode;

	@SerializedName("finalGuarantor")
	private Integer finalContractingPartyCode;

	/**
	 * Only an initial card number exists; this class has no matching final card field.
	 */
	@SerializedName("initialCard")
	private String initCardNumber;

	/**
	 * Financial title and document bounds are Strings that default to "" rather than 0, unlike the
	 * numeric code bounds.
	 */
	@SerializedName("initialFinancialTitle")
	private String initInvoiceEMS;

	@SerializedName("finalFinancialTitle")
	private String finalInvoiceEMS;

	@SerializedName("initialCarrier")
	private Integer initCarrierCode;

	@SerializedName("finalCarrier")
	private Integer finalCarrierCode;

	@SerializedName("initialInvoice")
	private Integer initBilletNumber;

	@SerializedName("finalInvoice")
	private Integer finalBilletNumber;

	@SerializedName("initialAgreement")
	private Integer initCovenant;

	@SerializedName("finalAgreement")
	private Integer finalCovenant;

	@SerializedName("initialProductionDate")
	private Date initProductionDate;

	@SerializedName("finalProductionDate")
	private Date finalProductionDate;

	@SerializedName("initialProviderHealthInsurer")
	private Integer initProviderUnitCode;

	@SerializedName("finalProviderHealthInsurer")
	private Integer finalProviderUnitCode;

	@SerializedName("initialProviderGroup")
	private Integer initProviderGroupCode;

	@SerializedName("finalProviderGroup")
	private Integer finalProviderGroupCode;

	@SerializedName("initialProvider")
	private Integer initProviderCode;

	@SerializedName("finalProvider")
	private Integer finalProviderCode;

	@SerializedName("initialDocument")
	private String initProviderTitleNumber;

	@SerializedName("finalDocument")
	private String finalProviderTitleNumber;

	/**
	 * Single value rather than a range; defaults to 0.
	 */
	@SerializedName("titupresId")
	private Integer providerTitleRecID;

	/**
	 * Mapped from the JSON key keyNumber and defaults to an empty string.
	 */
	@SerializedName("keyNumber")
	private String cgcCpf;

	@SerializedName("numberVersion")
	private Integer viaNumber;

	/**
	 * Integer setting whose default comes from a BilletBankEnum constant in the constructor.
	 */
	@SerializedName("billetType")
	private Integer billetType;

	@SerializedName("pageFormat")
	private Integer pageFormat;

	@SerializedName("processType")
	private Integer processType;

	@SerializedName("generationType")
	private Integer generationType;
	
	/**
	 * BigDecimal setting that starts as zero with scale 0.
	 */
	@SerializedName("processLayout")
	private BigDecimal layoutCodeProcess;

	@SerializedName("processOrdenation")
	private Integer billetOrderType;

	/**
	 * The constructor gives this field "FLEX_PROCESS", the only non-empty String default in the
	 * class.
	 */
	@SerializedName("callerType")
	private String billetCaller;

	@SerializedName("callerProgram")
	private String callerProgram;

	@SerializedName("ptuArchiveDescription")
	private String ptuFileName;

	@SerializedName("webserviceDescription")
	private String webservicePath;

	@SerializedName("billetDescription")
	private String billetDescription;

	/**
	 * The Boolean switches all default to false in the constructor, so a request that omits them
	 * runs with each option off.
	 */
	@SerializedName("isSaveFilter")
	private Boolean saveFilter;

	@SerializedName("isSimulation")
	private Boolean isSimulation;

	@SerializedName("isOverwriteFilter")
	private Boolean overwriteFilter;

	@SerializedName("billetFilterCode")
	private BigDecimal billetFilterCode;

	@SerializedName("layoutType")
	private Integer layoutType;

	@SerializedName("isNewVersion")
	private Boolean generateNewHistoryVersion;

	@SerializedName("isGenerateIR")
	private Boolean generateIr;

	@SerializedName("isGenerateRPW")
	private Boolean rpwProcess;

	/**
	 * Numeric code read by getEncondingTypeTxtCharSet to pick the charset; defaults to 0.
	 */
	@SerializedName("remittanceCodificationType")
	private Integer encondingTypeTxt;

	/**
	 * Mapped from remittanceGenerationType but typed Boolean, so the JSON value for this key must
	 * be a boolean.
	 */
	@SerializedName("remittanceGenerationType")
	private Boolean enableCustomJP;

	@SerializedName("groupInvoices")
	private Boolean groupInvoices;

	/**
	 * Sets every field that has no declaration initializer. Because Gson uses this constructor,
	 * these values are the fallback for any key missing from the request.
	 */
	public BilletParameterGenerationDTO() {
		// Explicit call to Object's constructor; the declaration initializers above run right
		// after it and before the assignments below.
		super();
		this.finalEmissionDate = new Date();
		this.initReferenceYear = 0;
		this.finalReferenceYear = 0;
		this.initReferenceMonth = 0;
		this.finalReferenceMonth = 0;
		this.initModalityCode = 0;
		this.finalModaliyCode = 0;
		this.initContractCode = 0;
		this.finalContractCode = 0;
		this.initContractingPartyCode = 0;
		this.finalContractingPartyCode = 0;
		this.initCardNumber = "";
		this.initInvoiceEMS = "";
		this.finalInvoiceEMS = "";
		this.initCarrierCode = 0;
		this.finalCarrierCode = 0;
		this.initBilletNumber = 0;
		this.finalBilletNumber = 0;
		this.initCovenant = 0;
		this.finalCovenant = 0;
		this.initProductionDate = new Date();
		this.finalProductionDate = new Date();
		this.initProviderUnitCode = 0;
		this.finalProviderUnitCode = 0;
		this.initProviderGroupCode = 0;
		this.finalProviderGroupCode = 0;
		this.initProviderCode = 0;
		this.finalProviderCode = 0;
		this.initProviderTitleNumber = "";
		this.finalProviderTitleNumber = "";
		this.providerTitleRecID = 0;
		this.viaNumber = 0;
		// billetType and layoutType take constants from the two enumeration classes; storing them
		// in Integer fields means those constants are Integer-compatible values rather than enum
		// instances.
		this.billetType = BilletBankEnum.NORMAL_BILLET;
		this.pageFormat = 0;
		// new Integer(0) creates a separate object, so compare processType and generationType with
		// equals, not ==; the value is still 0 like the autoboxed defaults.
		this.processType = new Integer(0);
		this.generationType = new Integer(0);
		// new BigDecimal(0) has scale 0, and BigDecimal.equals also compares scale: a JSON value
		// of 0.00 is not equal to this default under equals, but compareTo returns 0.
		this.layoutCodeProcess = new BigDecimal(0);
		this.billetOrderType = 0;
		// String default that differs from the empty strings used for callerProgram, ptuFileName,
		// webservicePath and billetDescription.
		this.billetCaller = "FLEX_PROCESS";
		this.callerProgram = "";
		this.ptuFileName = "";
		this.webservicePath = "";
		this.billetDescription = "";
		this.saveFilter = false;
		this.isSimulation = false;
		this.overwriteFilter = false;
		this.billetFilterCode = new BigDecimal(0);
		this.layoutType = BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT;
		this.generateNewHistoryVersion = false;
		this.generateIr = false;
		this.cgcCpf = "";
		this.rpwProcess = false;
		this.encondingTypeTxt = 0;
		this.enableCustomJP = false;
		this.groupInvoices = false;
	}

	/**
	 * Date getters return the stored Date object itself, and Date setters keep the reference they
	 * are given, so mutating such a Date changes this DTO.
	 */
	public Date getInitDueDate() {
		return initDueDate;
	}

	/**
	 * Setters store their argument without checks; passing null replaces the non-null constructor
	 * default.
	 */
	public void setInitDueDate(Date initDueDate) {
		this.initDueDate = initDueDate;
	}

	public Date getFinalDueDate() {
		return finalDueDate;
	}

	public void setFinalDueDate(Date finalDueDate) {
		this.finalDueDate = finalDueDate;
	}

	public Date getInitEmissionDate() {
		return initEmissionDate;
	}

	public void setInitEmissionDate(Date initEmissionDate) {
		this.initEmissionDate = initEmissionDate;
	}

	public Date getFinalEmissionDate() {
		return finalEmissionDate;
	}

	public void setFinalEmissionDate(Date finalEmissionDate) {
		this.finalEmissionDate = finalEmissionDate;
	}

	public Integer getInitReferenceYear() {
		return initReferenceYear;
	}

	public void setInitReferenceYear(Integer initReferenceYear) {
		this.initReferenceYear = initReferenceYear;
	}

	public Integer getFinalReferenceYear() {
		return finalReferenceYear;
	}

	public void setFinalReferenceYear(Integer finalReferenceYear) {
		this.finalReferenceYear = finalReferenceYear;
	}

	public Integer getInitReferenceMonth() {
		return initReferenceMonth;
	}

	public void setInitReferenceMonth(Integer initReferenceMonth) {
		this.initReferenceMonth = initReferenceMonth;
	}

	public Integer getFinalReferenceMonth() {
		return finalReferenceMonth;
	}

	public void setFinalReferenceMonth(Integer finalReferenceMonth) {
		this.finalReferenceMonth = finalReferenceMonth;
	}

	public Integer getInitModalityCode() {
		return initModalityCode;
	}

	public void setInitModalityCode(Integer initModalityCode) {
		this.initModalityCode = initModalityCode;
	}

	/**
	 * Accessors keep the finalModaliyCode spelling of the field they wrap.
	 */
	public Integer getFinalModaliyCode() {
		return finalModaliyCode;
	}

	public void setFinalModaliyCode(Integer finalModaliyCode) {
		this.finalModaliyCode = finalModaliyCode;
	}

	public Integer getInitContractCode() {
		return initContractCode;
	}

	public void setInitContractCode(Integer initContractCode) {
		this.initContractCode = initContractCode;
	}

	public Integer getFinalContractCode() {
		return finalContractCode;
	}

	public void setFinalContractCode(Integer finalContractCode) {
		this.finalContractCode = finalContractCode;
	}

	public Integer getInitContractingPartyCode() {
		return initContractingPartyCode;
	}

	public void setInitContractingPartyCode(Integer initContractingPartyCode) {
		this.initContractingPartyCode = initContractingPartyCode;
	}

	public Integer getFinalContractingPartyCode() {
		return finalContractingPartyCode;
	}

	public void setFinalContractingPartyCode(Integer finalContractingPartyCode) {
		this.finalContractingPartyCode = finalContractingPartyCode;
	}

	public String getInitCardNumber() {
		return initCardNumber;
	}

	public void setInitCardNumber(String initCardNumber) {
		this.initCardNumber = initCardNumber;
	}

	public String getInitInvoiceEMS() {
		return initInvoiceEMS;
	}

	public void setInitInvoiceEMS(String initInvoiceEMS) {
		this.initInvoiceEMS = initInvoiceEMS;
	}

	public String getFinalInvoiceEMS() {
		return finalInvoiceEMS;
	}

	public void setFinalInvoiceEMS(String finalInvoiceEMS) {
		this.finalInvoiceEMS = finalInvoiceEMS;
	}

	public Integer getInitCarrierCode() {
		return initCarrierCode;
	}

	public void setInitCarrierCode(Integer initCarrierCode) {
		this.initCarrierCode = initCarrierCode;
	}

	public Integer getFinalCarrierCode() {
		return finalCarrierCode;
	}

	public void setFinalCarrierCode(Integer finalCarrierCode) {
		this.finalCarrierCode = finalCarrierCode;
	}

	public Integer getInitBilletNumber() {
		return initBilletNumber;
	}

	public void setInitBilletNumber(Integer initBilletNumber) {
		this.initBilletNumber = initBilletNumber;
	}

	public Integer getFinalBilletNumber() {
		return finalBilletNumber;
	}

	public void setFinalBilletNumber(Integer finalBilletNumber) {
		this.finalBilletNumber = finalBilletNumber;
	}

	public Integer getInitCovenant() {
		return initCovenant;
	}

	public void setInitCovenant(Integer initCovenant) {
		this.initCovenant = initCovenant;
	}

	public Integer getFinalCovenant() {
		return finalCovenant;
	}

	public void setFinalCovenant(Integer finalCovenant) {
		this.finalCovenant = finalCovenant;
	}

	public Date getInitProductionDate() {
		return initProductionDate;
	}

	public void setInitProductionDate(Date initProductionDate) {
		this.initProductionDate = initProductionDate;
	}

	public Date getFinalProductionDate() {
		return finalProductionDate;
	}

	public void setFinalProductionDate(Date finalProductionDate) {
		this.finalProductionDate = finalProductionDate;
	}

	public Integer getInitProviderUnitCode() {
		return initProviderUnitCode;
	}

	public void setInitProviderUnitCode(Integer initProviderUnitCode) {
		this.initProviderUnitCode = initProviderUnitCode;
	}

	public Integer getFinalProviderUnitCode() {
		return finalProviderUnitCode;
	}

	public void setFinalProviderUnitCode(Integer finalProviderUnitCode) {
		this.finalProviderUnitCode = finalProviderUnitCode;
	}

	public Integer getInitProviderGroupCode() {
		return initProviderGroupCode;
	}

	public void setInitProviderGroupCode(Integer initProviderGroupCode) {
		this.initProviderGroupCode = initProviderGroupCode;
	}

	public Integer getFinalProviderGroupCode() {
		return finalProviderGroupCode;
	}

	public void setFinalProviderGroupCode(Integer finalProviderGroupCode) {
		this.finalProviderGroupCode = finalProviderGroupCode;
	}

	public Integer getInitProviderCode() {
		return initProviderCode;
	}

	public void setInitProviderCode(Integer initProviderCode) {
		this.initProviderCode = initProviderCode;
	}

	public Integer getFinalProviderCode() {
		return finalProviderCode;
	}

	public void setFinalProviderCode(Integer finalProviderCode) {
		this.finalProviderCode = finalProviderCode;
	}

	public String getInitProviderTitleNumber() {
		return initProviderTitleNumber;
	}

	public void setInitProviderTitleNumber(String initProviderTitleNumber) {
		this.initProviderTitleNumber = initProviderTitleNumber;
	}

	public String getFinalProviderTitleNumber() {
		return finalProviderTitleNumber;
	}

	public void setFinalProviderTitleNumber(String finalProviderTitleNumber) {
		this.finalProviderTitleNumber = finalProviderTitleNumber;
	}

	public Integer getProviderTitleRecID() {
		return providerTitleRecID;
	}

	public void setProviderTitleRecID(Integer providerTitleRecID) {
		this.providerTitleRecID = providerTitleRecID;
	}

	/**
	 * viaNumber maps to the JSON key numberVersion and defaults to 0.
	 */
	public Integer getViaNumber() {
		return viaNumber;
	}

	public void setViaNumber(Integer viaNumber) {
		this.viaNumber = viaNumber;
	}

	public Integer getBilletType() {
		return billetType;
	}

	public void setBilletType(Integer billetType) {
		this.billetType = billetType;
	}

	public Integer getPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(Integer pageFormat) {
		this.pageFormat = pageFormat;
	}

	public Integer getProcessType() {
		return processType;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	public Integer getGenerationType() {
		return generationType;
	}

	public void setGenerationType(Integer generationType) {
		this.generationType = generationType;
	}

	public BigDecimal getLayoutCodeProcess() {
		return layoutCodeProcess;
	}

	public void setLayoutCodeProcess(BigDecimal layoutCodeProcess) {
		this.layoutCodeProcess = layoutCodeProcess;
	}

	public Integer getBilletOrderType() {
		return billetOrderType;
	}

	public void setBilletOrderType(Integer billetOrderType) {
		this.billetOrderType = billetOrderType;
	}

	public String getBilletCaller() {
		return billetCaller;
	}

	public void setBilletCaller(String billetCaller) {
		this.billetCaller = billetCaller;
	}

	public String getCallerProgram() {
		return callerProgram;
	}

	public void setCallerProgram(String callerProgram) {
		this.callerProgram = callerProgram;
	}

	public String getPtuFileName() {
		return ptuFileName;
	}

	public void setPtuFileName(String ptuFileName) {
		this.ptuFileName = ptuFileName;
	}

	public String getWebservicePath() {
		return webservicePath;
	}

	public void setWebservicePath(String webservicePath) {
		this.webservicePath = webservicePath;
	}

	public String getBilletDescription() {
		return billetDescription;
	}

	public void setBilletDescription(String billetDescription) {
		this.billetDescription = billetDescription;
	}

	public Boolean getSaveFilter() {
		return saveFilter;
	}

	public void setSaveFilter(Boolean saveFilter) {
		this.saveFilter = saveFilter;
	}

	/**
	 * Keeps the Is prefix of the field name, giving getIsSimulation/setIsSimulation rather than
	 * isSimulation().
	 */
	public Boolean getIsSimulation() {
		return isSimulation;
	}

	public void setIsSimulation(Boolean isSimulation) {
		this.isSimulation = isSimulation;
	}

	public Boolean getOverwriteFilter() {
		return overwriteFilter;
	}

	public void setOverwriteFilter(Boolean overwriteFilter) {
		this.overwriteFilter = overwriteFilter;
	}

	public BigDecimal getBilletFilterCode() {
		return billetFilterCode;
	}

	public void setBilletFilterCode(BigDecimal billetFilterCode) {
		this.billetFilterCode = billetFilterCode;
	}

	public Integer getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(Integer layoutType) {
		this.layoutType = layoutType;
	}

	public Boolean getGenerateNewHistoryVersion() {
		return generateNewHistoryVersion;
	}

	public void setGenerateNewHistoryVersion(Boolean generateNewHistoryVersion) {
		this.generateNewHistoryVersion = generateNewHistoryVersion;
	}

	/**
	 * The RC period accessors wrap the fields initialised at declaration, so they return 0 until
	 * set even if the constructor body changes.
	 */
	public Integer getInitMonthPeriodRC() {
		return initMonthPeriodRC;
	}

	public void setInitMonthPeriodRC(Integer initMonthPeriodRC) {
		this.initMonthPeriodRC = initMonthPeriodRC;
	}

	public Integer getInitYearPeriodRC() {
		return initYearPeriodRC;
	}

	public void setInitYearPeriodRC(Integer initYearPeriodRC) {
		this.initYearPeriodRC = initYearPeriodRC;
	}

	public Integer getFinalMonthPeriodRC() {
		return finalMonthPeriodRC;
	}

	public void setFinalMonthPeriodRC(Integer finalMonthPeriodRC) {
		this.finalMonthPeriodRC = finalMonthPeriodRC;
	}

	public Integer getFinalYearPeriodRC() {
		return finalYearPeriodRC;
	}

	public void setFinalYearPeriodRC(Integer finalYearPeriodRC) {
		this.finalYearPeriodRC = finalYearPeriodRC;
	}

	public Boolean getGenerateIr() {
		return generateIr;
	}

	public void setGenerateIr(Boolean generateIr) {
		this.generateIr = generateIr;
	}

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}

	public Boolean getRpwProcess() {
		return rpwProcess;
	}

	public void setRpwProcess(Boolean rpwProcess) {
		this.rpwProcess = rpwProcess;
	}

	public Integer getEncondingTypeTxt() {
		return encondingTypeTxt;
	}

	public void setEncondingTypeTxt(Integer encondingTypeTxt) {
		this.encondingTypeTxt = encondingTypeTxt;
	}

	/**
	 * Maps the stored encoding code to a java.nio Charset for text output: code 1 gives ISO-8859-1
	 * and any other code gives UTF-8.
	 */
	public Charset getEncondingTypeTxtCharSet() {

		// The switch unboxes the Integer, so encondingTypeTxt must not be null here; a null set
		// through setEncondingTypeTxt would throw NullPointerException.
		switch (this.encondingTypeTxt) {
		// Only this single code selects ISO-8859-1.
		case 1:
			return StandardCharsets.ISO_8859_1;
		// Every other value, including the constructor default 0 and unknown codes such as 2 or
		// -1, falls through to UTF-8.
		default:
			return StandardCharsets.UTF_8;

		}

	}

	public Boolean getEnableCustomJP() {
		return enableCustomJP;
	}

	public void setEnableCustomJP(Boolean enableCustomJP) {
		this.enableCustomJP = enableCustomJP;
	}

	/**
	 * groupInvoices is a plain Boolean flag mapped from groupInvoices and defaulting to false.
	 */
	public Boolean getGroupInvoices() {
		return groupInvoices;
	}

	public void setGroupInvoices(Boolean groupInvoices) {
		this.groupInvoices = groupInvoices;
	}

}
