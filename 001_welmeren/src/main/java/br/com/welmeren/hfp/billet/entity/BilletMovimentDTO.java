/*
 * Represents one movement line on a billet: beneficiary card and name, contract info, realization
 * date, provider, document number, service, quantity, value and movement keys. Gson maps the
 * annotated JSON keys. Two table layouts read the same fields. ItextLayoutInformation defines the
 * full table of eight columns, with widths summing to 20+13+8+20+14+25+6+10 = 116.
 * ItextCustomLayoutInformation defines a four-column table ordered service 0, provider 1, date 2,
 * value 3, with widths summing to 35+35+15+15 = 100.
 */
package br.com.welmeren.hfp.billet.entity;

import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElement;
import br.com.welmeren.hfp.billet.annotation.LayoutConfiguratorElementDomain;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextCustomLayoutInformation;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextLayoutInformation;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * Classe com dados de Movimento
 * 
 */
@LayoutConfiguratorElementDomain(domain = "MOVIMENT")
public class BilletMovimentDTO extends GenericEntity
{

	/**
	 * Atributos
	 */
	@SerializedName("id-nota-aux")
	private Integer			temporaryKeyBillet							= 0;

	/**
	 * Takes part in neither table layout, only in the layout configurator description.
	 */
	@SerializedName("cd-carteira-inteira")
	@LayoutConfiguratorElement( fieldDescription = "Codigo da Carteira Inteira" )
	private BigDecimal		benefCard									= new BigDecimal( 0 );

	@SerializedName("nm-usuario")
	@ItextLayoutInformation( columnName = "NOME", titleColumnAlignment = 0, columnWidth = "20" )
	@LayoutConfiguratorElement( fieldDescription = "Nome do Beneficiario" )
	private String			benefName									= "";

	/**
	 * Has no SerializedName, so Gson maps it under "contractInfo". It has no initializer, and the
	 * constructor leaves it null, so getContractInfo returns null until it is set.
	 */
	@ItextLayoutInformation( columnName = "CONTRATO", titleColumnAlignment = 1 , textColumnAlignment = 1, columnWidth = "13", isContractingPartyField = true )
	private String			contractInfo;

	/**
	 * The two layouts format the date the same way but give it different widths and alignments: 8
	 * in the full table, 15 in the custom one.
	 */
	@SerializedName("dt-realizacao")
	@ItextLayoutInformation( columnName = "DATA", titleColumnAlignment = 1 , textColumnAlignment = 1, columnWidth = "8", fieldFormatColumn = "dd/MM/yyyy" )
	@ItextCustomLayoutInformation( columnName = "DATA", titleColumnAlignment = 0, fieldFormatColumn = "dd/MM/yyyy", textColumnAlignment = 0, columnWidth = "15", columnOrder = 2 )
	@LayoutConfiguratorElement( fieldDescription = "Data de Realizacao" )
	private Date			realizationDate								= new Date();

	@SerializedName("nm-prestador")
	@ItextLayoutInformation( columnName = "PRESTADOR", titleColumnAlignment = 0, columnWidth = "20" )
	@ItextCustomLayoutInformation( columnName = "PRESTADOR", titleColumnAlignment = 0, columnWidth = "35", columnOrder = 1 )
	@LayoutConfiguratorElement( fieldDescription = "Nome do Prestador" )
	private String			providerName								= "";

	@SerializedName("nr-documento")
	@ItextLayoutInformation( columnName = "DOCUMENTO", titleColumnAlignment = 1, textColumnAlignment = 1, columnWidth = "14" )
	@LayoutConfiguratorElement( fieldDescription = "Numero do Documento" )
	private String			documentNumber;

	@SerializedName("ds-servico")
	@ItextLayoutInformation( columnName = "SERVIÇO", titleColumnAlignment = 0, columnWidth = "25" )
	@ItextCustomLayoutInformation( columnName = "SERVIÇO/NOME", titleColumnAlignment = 0, columnWidth = "35", columnOrder = 0 )
	@LayoutConfiguratorElement( fieldDescription = "Descricao do Servico" )
	private String			serviceName									= "";

	/**
	 * Quantity is shown only in the full table, not in the custom one.
	 */
	@SerializedName("qt-servico")
	@ItextLayoutInformation( columnName = "QTD", titleColumnAlignment = 1 , textColumnAlignment = 2, columnWidth = "6" )
	@LayoutConfiguratorElement( fieldDescription = "Quantidade Utilizada" )
	private Integer			serviceQuant								= 0;

	@SerializedName("vl-evento")
	@ItextLayoutInformation( columnName = "VALOR", titleColumnAlignment = 2, textColumnAlignment = 2, columnWidth = "10", fieldFormatColumn = "R$ ###,###,##0.00" )
	@ItextCustomLayoutInformation( columnName = "VALOR", titleColumnAlignment = 2, textColumnAlignment = 2, columnWidth = "15", fieldFormatColumn = "R$ ###,###,##0.00", columnOrder = 3 )
	@LayoutConfiguratorElement( fieldDescription = "Valor do Movimento" )
	private BigDecimal		value										= new BigDecimal( 0 );

	/**
	 * These three key fields carry no layout annotation and so appear in neither table.
	 */
	@SerializedName("nr-rowid-mov")
	private String			temporaryKeyMov;

	@SerializedName("cd-tipo-insumo")
	private Integer			inputType;

	@SerializedName("cd-pacote")
	private Integer			packageCode;

	/**
	 * Fills the four fields that lack initializers, leaving contractInfo as the only null field.
	 */
	public BilletMovimentDTO()
	{
		super();

		this.documentNumber = "";
		this.temporaryKeyMov = "";
		this.inputType = 0;
		this.packageCode = 0;
	}

	public Integer getTemporaryKeyBillet()
	{
		return temporaryKeyBillet;
	}

	public void setTemporaryKeyBillet( Integer temporaryKeyBillet )
	{
		this.temporaryKeyBillet = temporaryKeyBillet;
	}

	/**
	 * Builds a fresh BigDecimal by round-tripping through toPlainString, so callers cannot share
	 * the stored instance. The round trip can change the scale: a stored 1E+3 (scale -3) comes
	 * back as 1000 (scale 0), while 12.50 keeps scale 2. If setBenefCard was given null, this
	 * getter throws NullPointerException.
	 */
	public BigDecimal getBenefCard()
	{
		return new BigDecimal( benefCard.toPlainString() );
	}

	public void setBenefCard( BigDecimal benefCard )
	{
		this.benefCard = benefCard;
	}

	public String getBenefName()
	{
		return benefName;
	}

	public void setBenefName( String benefName )
	{
		this.benefName = benefName;
	}

	public String getContractInfo()
	{
		return contractInfo;
	}

	public void setContractInfo( String contractInfo )
	{
		this.contractInfo = contractInfo;
	}

	public Date getRealizationDate()
	{
		return realizationDate;
	}

	public void setRealizationDate( Date realizationDate )
	{
		this.realizationDate = realizationDate;
	}

	public String getProviderName()
	{
		return providerName;
	}

	public void setProviderName( String providerName )
	{
		this.providerName = providerName;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public void setServiceName( String serviceName )
	{
		this.serviceName = serviceName;
	}

	public Integer getServiceQuant()
	{
		return serviceQuant;
	}

	public void setServiceQuant( Integer serviceQuant )
	{
		this.serviceQuant = serviceQuant;
	}

	/**
	 * Unlike getBenefCard, this returns the stored BigDecimal itself; that is harmless because
	 * BigDecimal is immutable.
	 */
	public BigDecimal getValue()
	{
		return value;
	}

	public void setValue( BigDecimal value )
	{
		this.value = value;
	}

	public String getDocumentNumber()
	{
		return documentNumber;
	}

	public void setDocumentNumber( String documentNumber )
	{
		this.documentNumber = documentNumber;
	}

	public String getTemporaryKeyMov()
	{
		return temporaryKeyMov;
	}

	public void setTemporaryKeyMov( String temporaryKeyMov )
	{
		this.temporaryKeyMov = temporaryKeyMov;
	}

	public Integer getInputType()
	{
		return inputType;
	}

	public void setInputType( Integer inputType )
	{
		this.inputType = inputType;
	}

	public Integer getPackageCode()
	{
		return packageCode;
	}

	public void setPackageCode( Integer packageCode )
	{
		this.packageCode = packageCode;
	}

}
