/*
 * Holds a confirmed ticket order as returned by the service: invoice and payment codes, the ticket
 * code, two timestamps and a QR code value. All six values are plain Strings, so nothing here
 * parses dates or validates codes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of a confirmed film order
 * fields:
 * invoice_no (String)
 * ticket_code (String)
 * payment_code (String)
 * created_at (String)
 * confirmed_at (String)
 * qr_code (String)
 */

public class ConfirmOrderFilmResult implements Serializable {
    @SerializedName("invoice_no")
    private String invoice_no;
    @SerializedName("ticket_code")
    private String ticket_code;
    @SerializedName("payment_code")
    private String payment_code;
    /**
     * Timestamps stay in whatever text form the server sends, so comparing or formatting them
     * needs parsing first, and they are null when the keys are absent.
     */
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("confirmed_at")
    private String confirmed_at;
    /**
     * Kept exactly as received; nothing in this class renders it.
     */
    @SerializedName("qr_code")
    private String qr_code;

    public ConfirmOrderFilmResult(){

    }

    /**
     * Parameters follow field order and are all Strings, so a swapped pair compiles without
     * complaint and shows up only in the data.
     */
    public ConfirmOrderFilmResult(String invoice_no, String ticket_code, String payment_code, String created_at, String confirmed_at, String qr_code) {
        this.invoice_no = invoice_no;
        this.ticket_code = ticket_code;
        this.payment_code = payment_code;
        this.created_at = created_at;
        this.confirmed_at = confirmed_at;
        this.qr_code = qr_code;
    }

    public String getConfirmed_at() {
        return confirmed_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setConfirmed_at(String confirmed_at) {
        this.confirmed_at = confirmed_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

}
