/*
 * Carries one beneficiary row of the IR demonstrative: beneficiary name, CPF, birth date, paid
 * value and contracting party code. Gson fills the fields from the hyphenated JSON keys in the
 * SerializedName annotations. The ItextCustomLayoutInformation annotations give each printed
 * column its title, width, format pattern and position. The class-level domain "DEMONSTRATIVE_IR"
 * groups the LayoutConfiguratorElement descriptions. Every field starts non-null.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextCustomLayoutInformation;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * Classe que possui dados do Demonstrativo de IR
 * 
 */
@LayoutConfiguratorElementDomain(domain = "DEMONSTRATIVE_IR")
public class BilletIRDemonstrative extends GenericEntity
{

	/**
	 * Atributos
	 */
	@SerializedName("cd-contratante")
	private Integer					contractingPartyCode						= 0;

	/**
	 * Column order runs 1 to 4 over name, CPF, birth date and value, with widths 45+20+20+20 =
	 * 105. The contracting party code has no layout annotation and so gets no column.
	 */
	@SerializedName("nm-usuario")
	@ItextCustomLayoutInformation( columnName = "Beneficiário", titleColumnAlignment = 0, columnWidth = "45", columnOrder = 1 )
	@LayoutConfiguratorElement( fieldDescription = "Nome do Beneficiario" )
	private String						name												= "";

	@SerializedName("cd-cpf-usuario")
	@ItextCustomLayoutInformation( columnName = "CPF" , titleColumnAlignment = 0 , textColumnAlignment = 0, columnWidth = "20", columnOrder = 2 )
	@LayoutConfiguratorElement( fieldDescription = "CPF" )
	private String						cpf													= "";

	/**
	 * The default is the moment of construction, so a row whose birth date is never set shows the
	 * creation date rather than a blank.
	 */
	@SerializedName("dt-nascimento")
	@ItextCustomLayoutInformation( columnName = "Data de Nascimento", titleColumnAlignment = 0 , columnWidth = "20", fieldFormatColumn = "dd/MM/yyyy", columnOrder = 3 )
	@LayoutConfiguratorElement( fieldDescription = "Data de Nascimento" )
	private Date						birthDate										= new Date();

	@SerializedName("vl-pago")
	@ItextCustomLayoutInformation( columnName = "Total (R$)", titleColumnAlignment = 0 , columnWidth = "20", fieldFormatColumn = "R$ ###,###,##0.00", columnOrder = 4 )
	@LayoutConfiguratorElement( fieldDescription = "Valor" )
	private BigDecimal					value												= new BigDecimal( 0 );

	/**
	 * Getters e Setters
	 */
	public Integer getContractingPartyCode()
	{
		return contractingPartyCode;
	}

	/**
	 * Setters store whatever they receive, including null, which replaces the non-null defaults.
	 */
	public void setContractingPartyCode( Integer ContractingPartyCode )
	{
		this.contractingPartyCode = ContractingPartyCode;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getCpf()
	{
		return cpf;
	}

	public void setCpf( String cpf )
	{
		this.cpf = cpf;
	}

	public Date getBirthDate()
	{
		return birthDate;
	}

	public void setBirthDate( Date birthDate )
	{
		this.birthDate = birthDate;
	}

	public BigDecimal getValue()
	{
		return value;
	}

	public void setValue( BigDecimal value )
	{
		this.value = value;
	}

}
