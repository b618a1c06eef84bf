/*
 * Request body for a QR code check, turned into JSON by QrCommon.checkQrCodeHcc with a default
 * Gson, which leaves null fields out of the output. Quantity and amount travel as strings, and
 * items as a list of QrItem.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CheckQrCodeRequest implements Serializable {
    @SerializedName("voucherCode")
    private String voucherCode;
    @SerializedName("payType")
    private String payType;
    @SerializedName("item")
    private ArrayList<QrItem> item;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("amount")
    private String amount;

    /**
     * Arguments come in a different order from the fields: quantity, item, payType, voucherCode,
     * phoneNumber, amount.
     */
    public CheckQrCodeRequest(String quantity, ArrayList<QrItem> item, String payType, String voucherCode, String phoneNumber, String amount) {
        this.quantity = quantity;
        this.item = item;
        this.payType = payType;
        this.voucherCode = voucherCode;
        this.phoneNumber = phoneNumber;
        this.amount = amount;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * payType is the only field that can be changed after construction.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public ArrayList<QrItem> getItem() {
        return item;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAmount() {
        return amount;
    }
}
