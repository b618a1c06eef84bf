package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Response holding the error fields, a secure code and a nested GetListTicketTypeObject. Any of
 * them may be null when the instance comes from the no-argument constructor.
 */
public class GetListTicketTypeResponse implements Serializable {
    @b_2("errorCode")
    private String errorCode;

    @b_2("errorDescription")
    private String errorDescription;

    @b_2("secureCode")
    private String secureCode;

    @b_2("getListTicketTypeResponse")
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

    /**
     * The doubled "get" comes from the field name getListTicketTypeResponse. The getter returns
     * the stored object itself, not a copy.
     */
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
