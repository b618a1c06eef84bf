package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Sub-item of a BillDetail. It is Serializable so that a serialized BillDetail can carry it.
 */
public class BillSupDetail implements Serializable {

    /**
     * The amount is kept as text; nothing in this class parses it as a number.
     */
    @b_2("amount")
    private String amount;

    @b_2("billCode")
    private String billCode;

    @b_2("billId")
    private String billId;

    @b_2("title")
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
