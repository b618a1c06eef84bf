/*
 * Holds the reply to a confirm-order call. It carries two status layers, the service's own
 * errorCode and errorDescription and a partner pair errorCodePartner and errorDescriptionPartner.
 * It also holds a transactionId, a secureCode and the confirmOrderResponse payload, whose result
 * is a ConfirmOrderFilmResult. Reaching the ticket takes getConfirmOrderResponse().getResult(),
 * and each hop is null when the JSON lacks it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * fields:
 * errorCodePartner (String)
 * errorDescriptionPartner (String)
 * transactionId (String)
 * errorCode (String)
 * errorDescription (String)
 * secureCode (String)
 * confirmOrderResponse (ConfirmOrderFilmResponse)
 */
public class ConfirmOrderFilmInputResponse implements Serializable {
    /**
     * The partner status fields are set only by Gson or by their setters; neither constructor
     * touches them.
     */
    @SerializedName("errorCodePartner")
    private String errorCodePartner;
    @SerializedName("errorDescriptionPartner")
    private String errorDescriptionPartner;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("secureCode")
    private String secureCode;
    @SerializedName("confirmOrderResponse")
    private ConfirmOrderFilmResponse confirmOrderResponse;

    public ConfirmOrderFilmInputResponse(){

    }

    /**
     * Sets four of the seven fields, so errorCodePartner, errorDescriptionPartner and
     * transactionId stay null until their setters run. Gson uses the no-argument constructor when
     * parsing.
     */
    public ConfirmOrderFilmInputResponse(String errorCode, String errorDescription, String secureCode, ConfirmOrderFilmResponse confirmOrderResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.confirmOrderResponse = confirmOrderResponse;
    }

    public ConfirmOrderFilmResponse getConfirmOrderResponse() {
        return confirmOrderResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodePartner() {
        return errorCodePartner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionPartner() {
        return errorDescriptionPartner;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setConfirmOrderResponse(ConfirmOrderFilmResponse confirmOrderResponse) {
        this.confirmOrderResponse = confirmOrderResponse;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodePartner(String errorCodePartner) {
        this.errorCodePartner = errorCodePartner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionPartner(String errorDescriptionPartner) {
        this.errorDescriptionPartner = errorDescriptionPartner;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
