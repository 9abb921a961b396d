/*
 * Holds one history filter record mapped from Gson keys: a BigDecimal filter code, a description,
 * process and generation type codes and a simulation flag. Unlike the other billet DTOs, it does
 * not extend GenericEntity, and every field starts non-null.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BilletFilterDTO {

    @SerializedName("cdd-boleto-filtro-histor")
    private BigDecimal filterCode = new BigDecimal(0);
    
	@SerializedName("des-boleto-filtro-histor")
	private String description = "";
    
	@SerializedName("idi-tip-proces-lote")
	private Integer processType = 0;
	
	@SerializedName("idi-tip-gerac-lote")
	private Integer generationType = 0;
	
	/**
	 * A boxed Boolean that defaults to false, so unboxing an untouched instance works, but a null
	 * passed to the setter would throw on unboxing.
	 */
	@SerializedName("log-simul")
	private Boolean isSimulation = false;
	
    public BigDecimal getFilterCode() {
        return filterCode;
    }

    public void setFilterCode(BigDecimal filterCode) {
        this.filterCode = filterCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

	public Boolean getIsSimulation() {
		return isSimulation;
	}

	public void setIsSimulation(Boolean isSimulation) {
		this.isSimulation = isSimulation;
	}
    
}
