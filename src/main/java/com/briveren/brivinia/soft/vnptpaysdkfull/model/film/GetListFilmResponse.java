/*
 * Receives a film list reply: an error code and description, a secure code, and the list wrapper
 * GetListFilmResult under the "getListFilmResponse" key. Gson fills it through the no-arg
 * constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListFilmResponse implements Serializable {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Null when the reply has no "getListFilmResponse" key, so it needs a null check before
     * getResult is called on it.
     */
    @SerializedName("getListFilmResponse")
    private GetListFilmResult getListFilmResponse;

    public GetListFilmResponse() {
    }

    public GetListFilmResponse(String errorCode, String errorDescription, String secureCode, GetListFilmResult getListFilmResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getListFilmResponse = getListFilmResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Gson reads and writes the field directly, so the name of this getter has no effect on the
     * JSON key.
     */
    public GetListFilmResult getListFilmResponse() {
        return getListFilmResponse;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setGetListFilmResponse(GetListFilmResult getListFilmResponse) {
        this.getListFilmResponse = getListFilmResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
