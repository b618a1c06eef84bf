/*
 * Holds the reply to an eKYC registration as Gson reads it from the @SerializedName keys. The
 * reply has three String fields, errorCode, errorDescription and requestId, and a nested
 * RegisterEkycResponseData payload. Both classes are Serializable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterEkycResponse implements Serializable {

    @SerializedName( "errorCode" )
    private String errorCode;
    @SerializedName( "errorDescription" )
    private String errorDescription;
    @SerializedName( "requestId" )
    private String requestId;
    @SerializedName( "data" )
    private RegisterEkycResponseData data;

    /**
     * Returns null when the JSON had no data key, because Gson leaves absent fields unset, so
     * callers must null-check it.
     */
    public RegisterEkycResponseData getData() {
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

    public void setData( RegisterEkycResponseData data ) {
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
