/*
 * Carries the state of one billet generation process as read from JSON. Gson maps each hyphenated
 * key in the @SerializedName annotations onto a field, and callers use plain getters and setters.
 * The constructor sets every field to a non-null default (zero, empty string, false or the current
 * date), so keys missing from the JSON leave those values in place.
 */
package br.com.welmeren.hfp.billet.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class BilletProcessDTO {

    /**
     * The JSON keys here are hyphenated and unrelated to the Java names; renaming a Java field
     * leaves the wire format intact, but editing a key string does not.
     */
    @SerializedName("cdd-boleto")
    private BigDecimal processCode;

    @SerializedName("des-boleto")
    private String description;

    @SerializedName("idi-status-gerac")
    private Integer statusGeneration;

    /**
     * Mapped to the Java name quantity from the key shown; defaults to 0.
     */
    @SerializedName("idi-gerac")
    private Integer quantity;

    @SerializedName("dat-inic-gerac")
    private Date initGenerationDate;

    @SerializedName("dat-fim-gerac")
    private Date finalGenerationDate;

    /**
     * Start and end hours are kept as Strings apart from the Date fields and default to empty
     * strings, not to the current time.
     */
    @SerializedName("hra-inic-gerac")
    private String initGenerationHour;

    @SerializedName("hra-fim-gerac")
    private String finalGenerationHour;

    @SerializedName("cod-usuar-ult-atualiz")
    private String user;

    @SerializedName("lg-boleto-histor-fatu")
    private Boolean hasHistory;

    @SerializedName("lg-tem-erros")
    private Boolean hasErrors;

    @SerializedName("idi-tip-proces-lote")
    private Integer processType;

    @SerializedName("log-simul")
    private Boolean isSimulation;

    @SerializedName("num-estimad-boleto")
    private Integer estimateQuantity;

    @SerializedName("lg-processa-rpw")
    private Boolean rpwProcess;

    @SerializedName("num-pedido-rpw")
    private Integer rpwProcessCode;

    /**
     * Gives all sixteen fields a value, so a freshly built or partly deserialized instance never
     * holds null until a setter or JSON value puts one there.
     */
    public BilletProcessDTO() {
        super();
        this.processCode = new BigDecimal(0);
        this.description = "";
        this.statusGeneration = 0;
        this.quantity = 0;
        // Both dates take the clock at construction, so before any JSON or setter replaces them
        // the start and end are about the same instant.
        this.initGenerationDate = new Date();
        this.finalGenerationDate = new Date();
        this.initGenerationHour = "";
        this.finalGenerationHour = "";
        this.user = "";
        // Status flags start false, so a process with no history or error keys in its JSON reads
        // as having neither.
        this.hasHistory = false;
        this.hasErrors = false;
        this.processType = 0;
        this.isSimulation = false;
        this.estimateQuantity = 0;
        this.rpwProcess = false;
        // Defaults to 0 alongside rpwProcess being false.
        this.rpwProcessCode = 0;
    }

    public BigDecimal getProcessCode() {
        return processCode;
    }

    public void setProcessCode(BigDecimal processCode) {
        this.processCode = processCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatusGeneration() {
        return statusGeneration;
    }

    public void setStatusGeneration(Integer statusGeneration) {
        this.statusGeneration = statusGeneration;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Date getInitGenerationDate() {
        return initGenerationDate;
    }

    public void setInitGenerationDate(Date initGenerationDate) {
        this.initGenerationDate = initGenerationDate;
    }

    public Date getFinalGenerationDate() {
        return finalGenerationDate;
    }

    public void setFinalGenerationDate(Date finalGenerationDate) {
        this.finalGenerationDate = finalGenerationDate;
    }

    public String getInitGenerationHour() {
        return initGenerationHour;
    }

    public void setInitGenerationHour(String initGenerationHour) {
        this.initGenerationHour = initGenerationHour;
    }

    public String getFinalGenerationHour() {
        return finalGenerationHour;
    }

    public void setFinalGenerationHour(String finalGenerationHour) {
        this.finalGenerationHour = finalGenerationHour;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Boolean getHasHistory() {
        return hasHistory;
    }

    public void setHasHistory(Boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public Boolean getHasErrors() {
        return hasErrors;
    }

    public void setHasErrors(Boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Boolean getIsSimulation() {
        return isSimulation;
    }

    public void setIsSimulation(Boolean isSimulation) {
        this.isSimulation = isSimulation;
    }

    public Integer getEstimateQuantity() {
        return estimateQuantity;
    }

    public void setEstimateQuantity(Integer estimateQuantity) {
        this.estimateQuantity = estimateQuantity;
    }

    /**
     * Returns the stored Boolean wrapper, which may be null only if a setter or the JSON supplied
     * null.
     */
    public Boolean getRpwProcess() {
        return this.rpwProcess;
    }

    public void setRpwProcess(Boolean rpwProcess) {
        this.rpwProcess = rpwProcess;
    }

    public Integer getRpwProcessCode() {
        return this.rpwProcessCode;
    }

    public void setRpwProcessCode(Integer rpwProcessCode) {
        this.rpwProcessCode = rpwProcessCode;
    }

}
