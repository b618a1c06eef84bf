package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Payload of RegisterEkycResponse: a transaction id and three telviRen values, all plain Strings.
 * Nothing here checks or trims them, so callers must handle null or empty values themselves.
 */
public class RegisterEkycResponseData implements Serializable {

    @b_2( "transactionId" )
    private String transactionId;
    @b_2( "telviRenTokenId" )
    private String telviRenTokenId;
    @b_2( "telviRenTokenKey" )
    private String telviRenTokenKey;
    @b_2( "telviRenApiAccessKey" )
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
