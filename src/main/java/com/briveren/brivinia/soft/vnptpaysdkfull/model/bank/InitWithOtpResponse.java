/*
 * Maps an init reply onto camel-case fields through Jackson annotations, binding keys such as
 * IS_3D_SECURE, REDIRECT_URL and RESPONSE_HTML. Besides a response code and a description, it
 * carries a partner transaction id, a payment type, a 3-D Secure flag, a redirect URL and an HTML
 * body.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class InitWithOtpResponse implements Serializable {
    @JsonProperty("DESCRIPTION")
    private String description;
    /**
     * A primitive boolean, so a missing IS_3D_SECURE key leaves it false; its getter is
     * is3DSecure() rather than getIs3DSecure().
     */
    @JsonProperty("IS_3D_SECURE")
    private boolean is3DSecure;
    @JsonProperty("PARTNER_TRANS_ID")
    private String partnerTransId;
    @JsonProperty("PAYMENT_TYPE")
    private String paymentType;
    @JsonProperty("REDIRECT_URL")
    private String redirectUrl;
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("RESPONSE_HTML")
    private String responseHtml;
    /**
     * The field and its accessors are spelled sercureCode, but the annotation still binds the
     * SECURE_CODE key, the same key the other replies use.
     */
    @JsonProperty("SECURE_CODE")
    private String sercureCode;

    public String getDescription() {
        return description;
    }

    public String getPartnerTransId() {
        return partnerTransId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseHtml() {
        return responseHtml;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public boolean is3DSecure() {
        return is3DSecure;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs3DSecure(boolean is3DSecure) {
        this.is3DSecure = is3DSecure;
    }

    public void setPartnerTransId(String partnerTransId) {
        this.partnerTransId = partnerTransId;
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

    public void setResponseHtml(String responseHtml) {
        this.responseHtml = responseHtml;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }
}
