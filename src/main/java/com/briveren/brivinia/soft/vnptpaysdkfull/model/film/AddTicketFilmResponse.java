/*
 * Holds the reply to an add-ticket call: the errorCode and errorDescription status pair, a
 * secureCode, and the addTicketResponse payload that leads on to AddTicketResult. Reaching the
 * booked session takes two hops, getAddTicketResponse().getResult(). Either link is null when the
 * JSON omits it, so callers test each one before going further.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is a some parameter of response
 * fields:
 * errorCode (String)
 * errorDescription (String)
 * secureCode (String)
 * addTicketResponse (AddTicketResponse)
 */

public class AddTicketFilmResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("secureCode")
    private String secureCode;
    @SerializedName("addTicketResponse")
    private AddTicketResponse addTicketResponse;

    public AddTicketFilmResponse() {

    }

    /**
     * Sets every field; Gson uses the no-argument form when it parses a reply.
     */
    public AddTicketFilmResponse(String errorCode, String errorDescription, String secureCode, AddTicketResponse addTicketResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.addTicketResponse = addTicketResponse;
    }

    public AddTicketResponse getAddTicketResponse() {
        return addTicketResponse;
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

    public void setAddTicketResponse(AddTicketResponse addTicketResponse) {
        this.addTicketResponse = addTicketResponse;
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

}
