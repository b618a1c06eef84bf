/*
 * Describes a created order with Gson-mapped snake_case keys: an invoice number, creation and
 * expiry times held as unparsed strings, and an int price before and after.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderResult implements Serializable {

    @SerializedName("invoice_no")
    private String invoiceNo;

    /**
     * Both timestamps are stored exactly as received, with no date parsing or time zone handling.
     * Comparing createdAt with expiredAt therefore needs a parse by the reader.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("expired_at")
    private String expiredAt;

    /**
     * Both prices are ints and a missing key leaves 0. Nothing here ties priceAfter to
     * priceBefore, so any reduction is a difference the reader computes: for example, 90000 and
     * 75000 give 15000.
     */
    @SerializedName("price_before")
    private int priceBefore;

    @SerializedName("price_after")
    private int priceAfter;

    public CreateOrderResult() {
    }

    public CreateOrderResult(String invoiceNo, String createdAt, String expiredAt, int priceBefore, int priceAfter) {
        this.invoiceNo = invoiceNo;
        this.createdAt = createdAt;
        this.expiredAt = expiredAt;
        this.priceBefore = priceBefore;
        this.priceAfter = priceAfter;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public int getPriceAfter() {
        return priceAfter;
    }

    public int getPriceBefore() {
        return priceBefore;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setPriceAfter(int priceAfter) {
        this.priceAfter = priceAfter;
    }

    public void setPriceBefore(int priceBefore) {
        this.priceBefore = priceBefore;
    }
}
