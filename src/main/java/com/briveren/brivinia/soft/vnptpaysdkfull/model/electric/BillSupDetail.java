/*
 * Holds one sub-line of a BillDetail period, filled from the JSON keys amount, billCode, billId
 * and title. All four values are kept as plain strings with no parsing or checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillSupDetail implements Serializable {

    /**
     * The amount stays text, so any sum across lines has to parse it first.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("billCode")
    private String billCode;

    @SerializedName("billId")
    private String billId;

    @SerializedName("title")
    private String title;


    public String getAmount() {
        return amount;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBillId() {
        return billId;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
