/*
 * Holds one transaction reply as six string fields. Jackson 1.x, from the org.codehaus packages,
 * maps each upper-case JSON key onto a camelCase field, so the object can be filled from a
 * response body and read back through plain getters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ReliefResponse implements Serializable {
    /**
     * The annotations sit on the private fields, so Jackson binds these upper-case keys to the
     * fields. A key absent from the JSON leaves its field null, and every value, the date-time
     * included, is kept as a raw string with no parsing.
     */
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("SECURE_CODE")
    private String secureCode;
    @JsonProperty("TRANS_DATE_TIME")
    private String transDateTime;
    @JsonProperty("TRANS_REQUEST_ID")
    private String transRequestId;
    @JsonProperty("TRANS_RESPONSE_ID")
    private String transResponseId;

    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
