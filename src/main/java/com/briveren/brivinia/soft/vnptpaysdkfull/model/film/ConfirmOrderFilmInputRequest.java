/*
 * Holds the two values a confirm-order call sends: an invoice number and a payment code, both
 * Strings keyed by snake_case JSON names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Input of the confirm order request
 * input:
 * invoice_no (String)
 * payment_code (String)
 */

public class ConfirmOrderFilmInputRequest implements Serializable{
    @SerializedName("invoice_no")
    private String invoice_no;
    @SerializedName("payment_code")
    private String payment_code;

    public ConfirmOrderFilmInputRequest() {

    }

    /**
     * Takes invoice_no first, then payment_code, in field order. ConfirmOrderFilmResult carries
     * fields under the same two keys, so the values in a confirmed result can be matched against
     * this input.
     */
    public ConfirmOrderFilmInputRequest(String invoice_no, String payment_code) {
        this.invoice_no = invoice_no;
        this.payment_code = payment_code;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

}
