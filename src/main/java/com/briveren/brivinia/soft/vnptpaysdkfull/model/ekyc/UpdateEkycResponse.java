/*
 * Holds the reply to an eKYC update as Gson reads it from the @SerializedName keys: errorCode,
 * errorDescription and requestId as Strings plus an UpdateEkycResponseData payload. It has the
 * same layout as RegisterEkycResponse, and it and its payload are both Serializable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateEkycResponse implements Serializable {

    @SerializedName( "errorCode" )
    private String errorCode;
    @SerializedName( "errorDescription" )
    private String errorDescription;
    @SerializedName( "requestId" )
    private String requestId;
    /**
     * Null whenever the JSON lacks a data key, so callers must check it before reading the
     * identity fields.
     */
    @SerializedName( "data" )
    private UpdateEkycResponseData data;

    public UpdateEkycResponseData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setData( UpdateEkycResponseData data ) {
        this.data = data;
    }

    public void setErrorCode( String errorCode ) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription( String errorDescription ) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId( String requestId ) {
        this.requestId = requestId;
    }
}
