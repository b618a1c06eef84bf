package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import g.k.c.c0.b_2;

/**
 * Same four keys as RegisterEkycResponse, but data is typed RegisterEkycDataEncrypted. Unlike that
 * class it does not implement Serializable, so it cannot go through Java object serialization as
 * is.
 */
public class RegisterEkycResponseEncrypted {
    @b_2( "errorCode" )
    private String errorCode;
    @b_2( "errorDescription" )
    private String errorDescription;
    @b_2( "requestId" )
    private String requestId;
    @b_2( "data" )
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
