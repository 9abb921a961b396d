/*
 * Holds a billet message for the simple layout, keyed by single "-inic" criterion values
 * (contracting party, modality, contract, plan, plan type, covenant) rather than initial/final
 * pairs. It also carries printed and grouped flags, a remittance title and a list of
 * BilletTypeMessageSimpleLayoutDTO entries. The constructor makes every scalar non-null. clone
 * produces a copy that shares the scalars but starts with its own empty list.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BilletMessageSimpleLayoutDTO implements Cloneable
{

	@SerializedName("id-fatura-aux")
	private Integer								temporaryKeyInvoice;

	/**
	 * Keyed as "cdd-msg-boleto-layout-simples" and held as an Integer.
	 */
	@SerializedName("cdd-msg-boleto-layout-simples")
	private Integer								temporaryKeyBilletMessage;

	@SerializedName("idi-tip-filtro")
	private Integer								filterType;

	@SerializedName("cdn-contrnte-inic")
	private Integer								contractingPartyCodeInitial;

	@SerializedName("cdn-modalid-inic")
	private Integer								modalityCodeInicial;

	@SerializedName("cdn-contrat-inic")
	private Integer								contractCodeInicial;

	@SerializedName("cdn-plano-inic")
	private Integer								planInitial;

	@SerializedName("cdn-tip-plano-inicial")
	private Integer								planTypeInitial;

	/**
	 * The key is "cdn-convenio-inic", not the "cdn-conven-inic" used by BilletMessageDTO. JSON
	 * shaped for that class leaves this field at its default 0.
	 */
	@SerializedName("cdn-convenio-inic")
	private Integer								covenantCodeInitial;

	/**
	 * hasPrinted, hasAgrouped and remittanceTitle have no SerializedName, so Gson uses the field
	 * names themselves as JSON keys.
	 */
	private Boolean								hasPrinted;

	private Boolean								hasAgrouped;

	private String								remittanceTitle;

	/**
	 * The list is package-private and also maps under its field name. It starts empty rather than
	 * null.
	 */
	List< BilletTypeMessageSimpleLayoutDTO >	billetTypeMessageSimpleLayoutList	= new ArrayList< BilletTypeMessageSimpleLayoutDTO >();

	public BilletMessageSimpleLayoutDTO()
	{
		this.temporaryKeyInvoice = 0;
		this.temporaryKeyBilletMessage = 0;
		this.filterType = 0;
		this.contractingPartyCodeInitial = 0;
		this.modalityCodeInicial = 0;
		this.contractCodeInicial = 0;
		this.planInitial = 0;
		this.planTypeInitial = 0;
		this.covenantCodeInitial = 0;
		this.hasPrinted = false;
		this.hasAgrouped = false;
		this.remittanceTitle = "";
	}

	/**
	 * super.clone makes a field-by-field copy. The Integer, Boolean and String fields are
	 * immutable, so sharing them leaves the two copies independent. The list would be shared too,
	 * so it is swapped for a new empty one. For example, an original holding three entries yields
	 * a clone with zero, and adding to the clone leaves the original's three untouched. The class
	 * implements Cloneable, so Object.clone does not throw CloneNotSupportedException here, though
	 * callers must still handle it.
	 */
	@Override
	public BilletMessageSimpleLayoutDTO clone() throws CloneNotSupportedException
	{
		BilletMessageSimpleLayoutDTO clone = (BilletMessageSimpleLayoutDTO) super.clone();
		clone.setBilletTypeMessageSimpleLayoutList( new ArrayList< BilletTypeMessageSimpleLayoutDTO >() );
		return clone;
	}

	public Integer getTemporaryKeyInvoice()
	{
		return temporaryKeyInvoice;
	}

	public void setTemporaryKeyInvoice( Integer temporaryKeyInvoice )
	{
		this.temporaryKeyInvoice = temporaryKeyInvoice;
	}

	public Integer getTemporaryKeyBilletMessage()
	{
		return temporaryKeyBilletMessage;
	}

	public void setTemporaryKeyBilletMessage( Integer temporaryKeyBilletMessage )
	{
		this.temporaryKeyBilletMessage = temporaryKeyBilletMessage;
	}

	public Integer getFilterType()
	{
		return filterType;
	}

	public void setFilterType( Integer filterType )
	{
		this.filterType = filterType;
	}

	public Integer getContractingPartyCodeInitial()
	{
		return contractingPartyCodeInitial;
	}

	public void setContractingPartyCodeInitial( Integer contractingPartyCodeInitial )
	{
		this.contractingPartyCodeInitial = contractingPartyCodeInitial;
	}

	public Integer getModalityCodeInicial()
	{
		return modalityCodeInicial;
	}

	public void setModalityCodeInicial( Integer modalityCodeInicial )
	{
		this.modalityCodeInicial = modalityCodeInicial;
	}

	public Integer getContractCodeInicial()
	{
		return contractCodeInicial;
	}

	public void setContractCodeInicial( Integer contractCodeInicial )
	{
		this.contractCodeInicial = contractCodeInicial;
	}

	public Integer getPlanInitial()
	{
		return planInitial;
	}

	public void setPlanInitial( Integer planInitial )
	{
		this.planInitial = planInitial;
	}

	public Integer getPlanTypeInitial()
	{
		return planTypeInitial;
	}

	public void setPlanTypeInitial( Integer planTypeInitial )
	{
		this.planTypeInitial = planTypeInitial;
	}

	public Integer getCovenantCodeInitial()
	{
		return covenantCodeInitial;
	}

	public void setCovenantCodeInitial( Integer covenantCodeInitial )
	{
		this.covenantCodeInitial = covenantCodeInitial;
	}

	public Boolean getHasPrinted()
	{
		return hasPrinted;
	}

	public void setHasPrinted( Boolean hasPrinted )
	{
		this.hasPrinted = hasPrinted;
	}

	public Boolean getHasAgrouped()
	{
		return hasAgrouped;
	}

	public void setHasAgrouped( Boolean hasAgrouped )
	{
		this.hasAgrouped = hasAgrouped;
	}

	public String getRemittanceTitle()
	{
		return remittanceTitle;
	}

	public void setRemittanceTitle( String remittanceTitle )
	{
		this.remittanceTitle = remittanceTitle;
	}

	/**
	 * Returns the live list. Appending to it is how entries are added after construction or
	 * cloning.
	 */
	public List< BilletTypeMessageSimpleLayoutDTO > getBilletTypeMessageSimpleLayoutList()
	{
		return billetTypeMessageSimpleLayoutList;
	}

	public void setBilletTypeMessageSimpleLayoutList( List< BilletTypeMessageSimpleLayoutDTO > billetTypeMessageSimpleLayoutList )
	{
		this.billetTypeMessageSimpleLayoutList = billetTypeMessageSimpleLayoutList;
	}

}
