/*
 * Holds one error entry attached to a billet history: two BigDecimal codes, a numeric error type
 * and a message text, each mapped from a Gson key. The message text also carries an
 * @ItextLayoutInformation column setup. BilletHistoryDTO keeps a list of these entries, and its
 * getStatusLabel reads errorType to choose between the error, ignored and warning labels.
 */
package br.com.welmeren.hfp.billet.entity;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.annotation.itext.ItextLayoutInformation;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class BilletErrorDTO extends GenericEntity implements Serializable {

    @SerializedName("cdd-boleto-histor-erro")
    private BigDecimal billetErrorCode = new BigDecimal(0);

    @SerializedName("cdd-boleto-histor-fatur")
    private BigDecimal historyCode = new BigDecimal(0);

    /**
     * BilletHistoryDTO.getStatusLabel calls intValue() on this value, so a null set here throws
     * there, while the default 0 is read without error.
     */
    @SerializedName("idi-tip-erro-fatur")
    private Integer errorType = 0;

    @SerializedName("des-msg-fatur")
    @ItextLayoutInformation(
            columnName="Descri\u00e7\u00e3o do Erro", 
            titleColumnAlignment=0,
            columnWidth="63"
            )
    private String errorDescription = "";

    public BigDecimal getBilletErrorCode() {
        return billetErrorCode;
    }

    public void setBilletErrorCode(BigDecimal billetErrorCode) {
        this.billetErrorCode = billetErrorCode;
    }
    
    public BigDecimal getHistoryCode() {
        return historyCode;
    }

    public void setHistoryCode(BigDecimal historyCode) {
        this.historyCode = historyCode;
    }

    public Integer getErrorType() {
        return errorType;
    }

    public void setErrorType(Integer errorType) {
        this.errorType = errorType;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

}
