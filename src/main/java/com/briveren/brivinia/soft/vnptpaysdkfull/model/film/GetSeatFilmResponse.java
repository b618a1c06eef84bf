/*
 * Envelope for the seat-map reply. Gson fills the error code, error description and secure code
 * strings, plus the object under "getSeatDataResponse". The seats are reached through
 * getGetSeatDataResponse().getResult().getSeats(), and any link in that chain is null if its key
 * was missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSeatFilmResponse implements Serializable {
    /**
     * errorCode is a String, so compare it by string equality; this class does not interpret its
     * value.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("secureCode")
    private String secureCode;

    @SerializedName("getSeatDataResponse")
    private GetSeatDataResponse getSeatDataResponse;

    public GetSeatFilmResponse() {
    }

    /**
     * The parameter order is errorCode, errorDescription, secureCode, then the payload. The first
     * three are Strings, so a swap still compiles.
     */
    public GetSeatFilmResponse(String errorCode, String errorDescription, String secureCode, GetSeatDataResponse getSeatDataResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getSeatDataResponse = getSeatDataResponse;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public GetSeatDataResponse getGetSeatDataResponse() {
        return this.getSeatDataResponse;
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

    public void setGetSeatDataResponse(GetSeatDataResponse getSeatDataResponse) {
        this.getSeatDataResponse = getSeatDataResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
