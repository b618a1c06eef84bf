/*
 * Summary of a finished top-up, filled either by Gson or by the ten-argument constructor. Three
 * setters can adjust the transaction id, phone number and voucher value afterwards. The amounts
 * mix types: sumAmount and menhgia are long, fee is a string, and promotion, voucherValue and
 * quantity are int.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.topup;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TopupSuccess implements Serializable {
    @SerializedName("sumAmount")
    private long sumAmount;
    @SerializedName("nguonTien")
    private String nguonTien;
    @SerializedName("fee")
    private String fee;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("time")
    private String time;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("menhgia")
    private long menhgia;
    @SerializedName("promotion")
    private int promotion;
    /**
     * Not a constructor argument, so it stays 0 until setVoucherValue is called or Gson reads the
     * key.
     */
    @SerializedName("voucherValue")
    private int voucherValue;
    @SerializedName("supplier")
    private String supplier;
    /**
     * Set by the constructor and by Gson, but this class has no getter for it.
     */
    @SerializedName("quantity")
    private int quantity;

    /**
     * Leaves every number at 0 and every string null, so Gson can build an instance here before
     * filling its fields.
     */
    public TopupSuccess() {
    }

    /**
     * Parameter order differs from the field order: promotion comes before transactionId and
     * supplier before menhgia. Swapping two adjacent String arguments still compiles.
     */
    public TopupSuccess(long sumAmount, String nguonTien, String fee, int promotion, String transactionId, String time, String phoneNumber, String supplier, long menhgia, int quantity) {
        this.sumAmount = sumAmount;
        this.nguonTien = nguonTien;
        this.fee = fee;
        this.promotion = promotion;
        this.transactionId = transactionId;
        this.time = time;
        this.phoneNumber = phoneNumber;
        this.supplier = supplier;
        this.menhgia = menhgia;
        this.quantity = quantity;
    }

    public long getSumAmount() {
        return sumAmount;
    }

    public String getNguonTien() {
        return nguonTien;
    }

    public String getFee() {
        return fee;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTime() {
        return time;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getMenhgia() {
        return menhgia;
    }

    public int getPromotion() {
        return promotion;
    }

    public int getVoucherValue() {
        return voucherValue;
    }

    public void setVoucherValue(int voucherValue) {
        this.voucherValue = voucherValue;
    }

    public String getSupplier() {
        return supplier;
    }
}
