package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of RegisterEkycResponse: a transaction id and three telviRen values, all plain Strings.
 * Nothing here checks or trims them, so callers must handle null or empty values themselves.
 */
public class RegisterEkycResponseData implements Serializable {

    @SerializedName( "transactionId" )
    private String transactionId;
    @SerializedName( "telviRenTokenId" )
    private String telviRenTokenId;
    @SerializedName( "telviRenTokenKey" )
    private String telviRenTokenKey;
    @SerializedName( "telviRenApiAccessKey" )
    private String telviRenApiAccessKey;

    public String getTransactionId() {
        return transactionId;
    }

    public String getTelviRenApiAccessKey() {
        return telviRenApiAccessKey;
    }

    public String getTelviRenTokenId() {
        return telviRenTokenId;
    }

    public String getTelviRenTokenKey() {
        return telviRenTokenKey;
    }

    public void setTransactionId( String transactionId ) {
        this.transactionId = transactionId;
    }

    public void setTelviRenApiAccessKey( String telviRenApiAccessKey ) {
        this.telviRenApiAccessKey = telviRenApiAccessKey;
    }

    public void setTelviRenTokenId( String telviRenTokenId ) {
        this.telviRenTokenId = telviRenTokenId;
    }

    public void setTelviRenTokenKey( String telviRenTokenKey ) {
        this.telviRenTokenKey = telviRenTokenKey;
    }
}
