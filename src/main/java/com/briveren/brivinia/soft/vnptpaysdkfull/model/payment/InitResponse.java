/*
 * Holds the reply to a payment initialisation: a response code and description, a secure code, a
 * payment type, a redirect URL and a list of Tabs. Each Tabs entry carries a label, a payment type
 * and a list of inputs. Plain getters and setters move the values, so either Gson or Jackson can
 * fill an instance. Because the class is Serializable, Java serialization also walks the Tabs
 * list, and Tabs is declared Serializable as well.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Each field carries both a Gson SerializedName and an JsonProperty annotation with the same key. Changing
 * one key without the other makes the two disagree.
 */
public class InitResponse implements Serializable {
    @SerializedName("DESCRIPTION")
    @JsonProperty("DESCRIPTION")
    private String description;
    @SerializedName("PAYMENT_TYPE")
    @JsonProperty("PAYMENT_TYPE")
    private String paymentType;
    @SerializedName("REDIRECT_URL")
    @JsonProperty("REDIRECT_URL")
    private String redirectUrl;
    @SerializedName("RESPONSE_CODE")
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @SerializedName("SECURE_CODE")
    @JsonProperty("SECURE_CODE")
    private String sercureCode;
    /**
     * When the TABS key is missing or null in the JSON, this field stays null rather than becoming
     * an empty list, so callers that loop over getTabs must check for null first.
     */
    @SerializedName("TABS")
    @JsonProperty("TABS")
    private List<Tabs> tabs;

    public String getDescription() {
        return this.description;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getSercureCode() {
        return this.sercureCode;
    }

    public List<Tabs> getTabs() {
        return this.tabs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    /**
     * The caller's list reference is stored, and getTabs returns that same list, so changes made
     * through either side show in this response.
     */
    public void setTabs(List<Tabs> tabs) {
        this.tabs = tabs;
    }
}
