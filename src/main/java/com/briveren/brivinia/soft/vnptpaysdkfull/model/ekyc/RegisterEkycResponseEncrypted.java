/*
 * Reads the same four keys as RegisterEkycResponse (errorCode, errorDescription, requestId, data),
 * but data maps to RegisterEkycDataEncrypted. This class does not implement Serializable, so
 * unlike the plain response it cannot go through Java serialization.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

public class RegisterEkycResponseEncrypted {
    @SerializedName( "errorCode" )
    private String errorCode;
    @SerializedName( "errorDescription" )
    private String errorDescription;
    @SerializedName( "requestId" )
    private String requestId;
    /**
     * Null when the JSON has no data key, since Gson sets nothing for absent keys.
     */
    @SerializedName( "data" )
    private RegisterEkycDataEncrypted data;

    public RegisterEkycDataEncrypted getData() {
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

    public void setData( RegisterEkycDataEncrypted data ) {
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
