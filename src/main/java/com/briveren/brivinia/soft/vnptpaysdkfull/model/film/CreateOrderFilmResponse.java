/*
 * Receives the reply to a film order: an error code and description, a secure code, a transaction
 * id, and the order result nested under "createOrderResponse". Gson fills it from JSON through the
 * no-arg constructor, and the nested CreateFilmResponse is read through getCreateOrderResponse.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderFilmResponse implements Serializable {

    /**
     * Not set by the four-argument constructor, so it stays null unless Gson finds a
     * "transactionId" key or setTransactionId is called.
     */
    @SerializedName("transactionId")
    private String transactionId;

    /**
     * Kept as a String, so a numeric code is compared as text rather than as a number, and no code
     * is given a meaning here.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("secureCode")
    private String secureCode;

    @SerializedName("createOrderResponse")
    private CreateFilmResponse createOrderResponse;

    public CreateOrderFilmResponse() {
    }

    public CreateOrderFilmResponse(String errorCode, String errorDescription, String secureCode, CreateFilmResponse createOrderResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.createOrderResponse = createOrderResponse;
    }

    public CreateFilmResponse getCreateOrderResponse() {
        return createOrderResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCreateOrderResponse(CreateFilmResponse createOrderResponse) {
        this.createOrderResponse = createOrderResponse;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
