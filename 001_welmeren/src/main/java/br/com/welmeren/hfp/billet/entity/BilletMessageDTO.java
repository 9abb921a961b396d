/*
 * Holds one billet message rule: a message code and text plus the criteria for the billets it
 * applies to. The criteria are filter type; paired "-inic"/"-fim" codes for contracting party,
 * modality, contract, plan, plan type and covenant; validity and competence date pairs; an active
 * flag; and layout and process types. A list of BilletTypeMessageDTO entries hangs off the rule.
 * Gson maps the JSON keys named in the annotations. The constructor gives every field a non-null
 * value. The getters hand out the held objects themselves, not copies.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.generation.enumeration.BilletGenerationLayoutParameterEnum;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BilletMessageDTO
{

	/**
	 * The two "-aux" keys link the message to an invoice and a billet. Both default to 0, so 0
	 * means unset.
	 */
	@SerializedName("id-fatura-aux")
	private Integer			temporaryKeyInvoice;

	@SerializedName("id-nota-aux")
	private Integer			temporaryKeyBillet;

	@SerializedName("cdd-msg-boleto")
	private BigDecimal		messageCode;

	@SerializedName("des-msg-boleto")
	private String			messageDescription;

	/**
	 * Filter type is kept as a raw Integer. Its values are not interpreted anywhere in this class.
	 */
	@SerializedName("idi-tip-filtro")
	private Integer			filterType;

	/**
	 * Each criterion comes as an initial/final pair stored in two independent fields. Nothing here
	 * checks that the initial value is at most the final one.
	 */
	@SerializedName("cdn-contrnte-inic")
	private Integer			contractingPartyCodeInitial;

	@SerializedName("cdn-contrnte-fim")
	private Integer			contractingPartyCodeFinal;

	@SerializedName("cdn-modalid-inic")
	private Integer			modalityCodeInicial;

	@SerializedName("cdn-modalid-fim")
	private Integer			modalityCodeFinal;

	@SerializedName("cdn-contrat-inic")
	private Integer			contractCodeInicial;

	@SerializedName("cdn-contrat-fim")
	private Integer			contractCodeFinal;

	@SerializedName("cdn-plano-inic")
	private Integer			planInitial;

	@SerializedName("cdn-plano-fim")
	private Integer			planFinal;

	@SerializedName("cdn-tip-plano-inicial")
	private Integer			planTypeInitial;

	@SerializedName("cdn-tip-plano-fim")
	private Integer			planTypeFinal;

	/**
	 * Defaults to false, so a newly built rule is inactive until setActive(true) is called or JSON
	 * supplies "log-regra-ativa".
	 */
	@SerializedName("log-regra-ativa")
	private Boolean			active;

	/**
	 * Both validity dates default to the construction instant. A fresh instance therefore covers a
	 * period of zero or a few milliseconds until real dates are set.
	 */
	@SerializedName("dat-inic-vigenc")
	private Date			initValidity;

	@SerializedName("dat-fim-vigenc")
	private Date			endValidity;

	/**
	 * Competence dates follow the same default-to-now rule as the validity dates.
	 */
	@SerializedName("dat-comptcia-inic")
	private Date			initCompetence;

	@SerializedName("dat-comptcia-fim")
	private Date			endCompetence;

	@SerializedName("cdn-conven-inic")
	private Integer			covenantCodeInitial;

	@SerializedName("cdn-conven-fim")
	private Integer			covenantCodeFinal;

	/**
	 * The default comes from BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT. Because it is
	 * assigned to an Integer, that constant must be an int or Integer value, not an enum constant.
	 */
	@SerializedName("idi-tip-layout")
	private Integer			layoutType;

	/**
	 * Process type defaults to 9 in the constructor.
	 */
	@SerializedName("idi-tip-proces-lote")
	private Integer			processType;

	/**
	 * Layout parameters are held as a single String, defaulting to "".
	 */
	@SerializedName("des-param-layout-simples")
	private String			simpleLayoutParameters;

	/**
	 * Has no SerializedName, so Gson reads and writes it under the field name "messageTypeList".
	 * The getter returns this live list, so callers that add to it change the DTO directly.
	 */
	private List< BilletTypeMessageDTO > messageTypeList = new ArrayList<BilletTypeMessageDTO> ();

	/**
	 * Gson instantiates through a no-argument constructor when one exists. Keys missing from the
	 * JSON therefore keep these defaults instead of becoming null; a key present with a JSON null
	 * still overwrites them.
	 */
	public BilletMessageDTO ()
	{
		temporaryKeyInvoice = 0;
		temporaryKeyBillet = 0;
		messageCode = new BigDecimal(0);
		messageDescription = "";
		filterType = 0;
		contractingPartyCodeInitial = 0;
		contractingPartyCodeFinal = 0;
		contractCodeInicial = 0;
		contractCodeFinal = 0;
		modalityCodeInicial = 0;
		modalityCodeFinal = 0;
		planInitial = 0;
		planFinal = 0;
		planTypeInitial = 0;
		planTypeFinal = 0;
		active = false;
		// Each date gets its own Date instance, so mutating one returned Date does not shift the
		// others.
		initValidity = new Date();
		endValidity = new Date();
		initCompetence = new Date();
		endCompetence = new Date();
		covenantCodeInitial = 0;
		covenantCodeFinal = 0;
		layoutType = BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT;
		processType = 9;
		simpleLayoutParameters = "";
	}

	public Integer getTemporaryKeyInvoice ()
	{
		return temporaryKeyInvoice;
	}

	public void setTemporaryKeyInvoice ( Integer temporaryKeyInvoice )
	{
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}

	public Integer getTemporaryKeyBillet ()
	{
		return temporaryKeyBillet;
	}

	public void setTemporaryKeyBillet ( Integer temporaryKeyBillet )
	{
		this.temporaryKeyBillet = temporaryKeyBillet;
	}

	public BigDecimal getMessageCode ()
	{
		return messageCode;
	}

	public void setMessageCode ( BigDecimal messageCode )
	{
		this.messageCode = messageCode;
	}

	public String getMessageDescription ()
	{
		return messageDescription;
	}

	public void setMessageDescription ( String messageDescription )
	{
		this.messageDescription = messageDescription;
	}

	public Integer getFilterType ()
	{
		return filterType;
	}

	public void setFilterType ( Integer filterType )
	{
		this.filterType = filterType;
	}

	public Integer getContractingPartyCodeInitial ()
	{
		return contractingPartyCodeInitial;
	}

	public void setContractingPartyCodeInitial ( Integer contractingPartyCodeInitial )
	{
		this.contractingPartyCodeInitial = contractingPartyCodeInitial;
	}

	public Integer getContractingPartyCodeFinal ()
	{
		return contractingPartyCodeFinal;
	}

	public void setContractingPartyCodeFinal ( Integer contractingPartyCodeFinal )
	{
		this.contractingPartyCodeFinal = contractingPartyCodeFinal;
	}

	public Integer getModalityCodeInicial ()
	{
		return modalityCodeInicial;
	}

	public void setModalityCodeInicial ( Integer modalityCodeInicial )
	{
		this.modalityCodeInicial = modalityCodeInicial;
	}

	public Integer getModalityCodeFinal ()
	{
		return modalityCodeFinal;
	}

	public void setModalityCodeFinal ( Integer modalityCodeFinal )
	{
		this.modalityCodeFinal = modalityCodeFinal;
	}

	public Integer getContractCodeInicial ()
	{
		return contractCodeInicial;
	}

	public void setContractCodeInicial ( Integer contractCodeInicial )
	{
		this.contractCodeInicial = contractCodeInicial;
	}

	public Integer getContractCodeFinal ()
	{
		return contractCodeFinal;
	}

	public void setContractCodeFinal ( Integer contractCodeFinal )
	{
		this.contractCodeFinal = contractCodeFinal;
	}

	public Integer getPlanInitial ()
	{
		return planInitial;
	}

	public void setPlanInitial ( Integer planInitial )
	{
		this.planInitial = planInitial;
	}

	public Integer getPlanFinal ()
	{
		return planFinal;
	}

	public void setPlanFinal ( Integer planFinal )
	{
		this.planFinal = planFinal;
	}

	public Integer getPlanTypeInitial ()
	{
		return planTypeInitial;
	}

	public void setPlanTypeInitial ( Integer planTypeInitial )
	{
		this.planTypeInitial = planTypeInitial;
	}

	public Integer getPlanTypeFinal ()
	{
		return planTypeFinal;
	}

	public void setPlanTypeFinal ( Integer planTypeFinal )
	{
		this.planTypeFinal = planTypeFinal;
	}

	public Boolean getActive ()
	{
		return active;
	}

	public void setActive ( Boolean active )
	{
		this.active = active;
	}

	/**
	 * Returns the stored mutable Date. Calling setTime on the result changes this DTO's validity
	 * start.
	 */
	public Date getInitValidity ()
	{
		return initValidity;
	}

	public void setInitValidity ( Date initValidity )
	{
		this.initValidity = initValidity;
	}

	public Date getEndValidity ()
	{
		return endValidity;
	}

	public void setEndValidity ( Date endValidity )
	{
		this.endValidity = endValidity;
	}

	public Date getInitCompetence ()
	{
		return initCompetence;
	}

	public void setInitCompetence ( Date initCompetence )
	{
		this.initCompetence = initCompetence;
	}

	public Date getEndCompetence ()
	{
		return endCompetence;
	}

	public void setEndCompetence ( Date endCompetence )
	{
		this.endCompetence = endCompetence;
	}

	public Integer getCovenantCodeInitial ()
	{
		return covenantCodeInitial;
	}

	public void setCovenantCodeInitial ( Integer covenantCodeInitial )
	{
		this.covenantCodeInitial = covenantCodeInitial;
	}

	public Integer getCovenantCodeFinal ()
	{
		return covenantCodeFinal;
	}

	public void setCovenantCodeFinal ( Integer covenantCodeFinal )
	{
		this.covenantCodeFinal = covenantCodeFinal;
	}

	public Integer getLayoutType ()
	{
		return layoutType;
	}

	public void setLayoutType ( Integer layoutType )
	{
		this.layoutType = layoutType;
	}

	public Integer getProcessType ()
	{
		return processType;
	}

	public void setProcessType ( Integer processType )
	{
		this.processType = processType;
	}

	public String getSimpleLayoutParameters ()
	{
		return simpleLayoutParameters;
	}

	public void setSimpleLayoutParameters ( String simpleLayoutParameters )
	{
		this.simpleLayoutParameters = simpleLayoutParameters;
	}

	public List< BilletTypeMessageDTO > getMessageTypeList ()
	{
		return messageTypeList;
	}

	/**
	 * Replaces the list reference outright. Passing null makes getMessageTypeList return null.
	 */
	public void setMessageTypeList ( List< BilletTypeMessageDTO > messageTypeList )
	{
		this.messageTypeList = messageTypeList;
	}

}
