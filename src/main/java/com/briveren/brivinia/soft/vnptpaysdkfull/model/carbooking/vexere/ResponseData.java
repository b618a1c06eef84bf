/*
 * Holds a transaction reply as plain string fields: description, secure code, date-time, request
 * id, options, response code, a response payload and a transaction id. No field is parsed, checked
 * or derived here. Each getter returns what its setter stored, or null if it was never set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;

/**
 * The class carries no mapping annotations, so a field-based serializer would use these exact
 * names as keys, upper-case and camel-case mixed alike; renaming a field changes its key.
 */
public class ResponseData implements Serializable {
    private String DESCRIPTION;
    private String SECURE_CODE;
    private String TRANS_DATE_TIME;
    private String TRANS_REQUEST_ID;


    /**
     * Held as an unparsed string; any structure inside it is left to whoever reads it.
     */
    private String responseData;
    private String transactionId;

    private String OPTIONS;

    private String RESPONSE_CODE;

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getOPTIONS() {
        return OPTIONS;
    }

    public String getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getSECURE_CODE() {
        return SECURE_CODE;
    }

    public String getTRANS_DATE_TIME() {
        return TRANS_DATE_TIME;
    }

    public String getTRANS_REQUEST_ID() {
        return TRANS_REQUEST_ID;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setOPTIONS(String OPTIONS) {
        this.OPTIONS = OPTIONS;
    }

    public void setRESPONSE_CODE(String RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setSECURE_CODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }

    public void setTRANS_DATE_TIME(String TRANS_DATE_TIME) {
        this.TRANS_DATE_TIME = TRANS_DATE_TIME;
    }

    public void setTRANS_REQUEST_ID(String TRANS_REQUEST_ID) {
        this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
