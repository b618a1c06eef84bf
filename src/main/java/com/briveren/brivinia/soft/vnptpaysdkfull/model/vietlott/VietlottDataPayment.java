/*
 * Packs payment values set once through the constructor. Only account, transId and info have
 * getters, so partnerCode, amount and inquireId are reachable only in the serialized form.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VietlottDataPayment implements Serializable {
    @SerializedName("account")
    private String account;
    @SerializedName("transId")
    private String transId;
    @SerializedName("info")
    private String info;
    @SerializedName("partnerCode")
    private String partnerCode;
    @SerializedName("amount")
    private String amount;
    @SerializedName("inquireId")
    private String inquireId;

    /**
     * The order is account, partnerCode, amount, transId, info, inquireId, not the field order;
     * all six are String, so a swapped pair compiles unnoticed.
     */
    public VietlottDataPayment(String account, String partnerCode, String amount, String transId, String info, String inquireId) {
        this.account = account;
        this.partnerCode = partnerCode;
        this.amount = amount;
        this.transId = transId;
        this.info = info;
        this.inquireId = inquireId;
    }

    public String getAccount() {
        return account;
    }

    public String getTransId() {
        return transId;
    }

    public String getInfo() {
        return info;
    }
}
