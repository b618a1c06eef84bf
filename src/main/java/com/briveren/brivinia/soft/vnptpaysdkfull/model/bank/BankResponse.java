/*
 * Maps a bank-list reply onto camel-case fields through Jackson annotations, so keys such as
 * BANK_LIST and RESPONSE_CODE bind to bankList and responseCode; each list element is read as a
 * Bank, whose own annotations then bind its upper-case keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class BankResponse implements Serializable {
    @JsonProperty("BANK_LIST")
    private List<Bank> bankList;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("SECURE_CODE")
    private String secureCode;

    /**
     * Returns the list reference as stored, or null if no list was set.
     */
    public List<Bank> getBankList() {

        return bankList;
    }

    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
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
}
