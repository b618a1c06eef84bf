/*
 * Envelope for the ticket-type list reply. Gson fills the error code, error description and secure
 * code strings, and decodes the nested JSON object under "getListTicketTypeResponse" into a
 * GetListTicketTypeObject. Any key missing from the JSON leaves its field null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListTicketTypeResponse implements Serializable {
    /**
     * errorCode is kept as a String, so compare it with string equality; this class does not
     * interpret its value.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Holds the payload. Check errorCode before reading it, since nothing in this class guarantees
     * the payload is non-null.
     */
    @SerializedName("getListTicketTypeResponse")
    private GetListTicketTypeObject getListTicketTypeResponse;

    public GetListTicketTypeResponse() {
    }

    public GetListTicketTypeResponse(String errorCode, String errorDescription, String secureCode, GetListTicketTypeObject getListTicketTypeResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getListTicketTypeResponse = getListTicketTypeResponse;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public GetListTicketTypeObject getGetListTicketTypeResponse() {
        return this.getListTicketTypeResponse;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setGetListTicketTypeResponse(GetListTicketTypeObject getListTicketTypeResponse) {
        this.getListTicketTypeResponse = getListTicketTypeResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
