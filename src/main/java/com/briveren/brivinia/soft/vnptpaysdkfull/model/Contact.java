package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Contact implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("walletFenbeNo")
    private boolean walletFenbeNo;
    @SerializedName("COMPARE_BY_ISVNPTPAY_ASC")
    public String COMPARE_BY_ISVNPTPAY_ASC;
    @SerializedName("COMPARE_BY_ISVNPTPAY_DESC")
    public String COMPARE_BY_ISVNPTPAY_DESC;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isWalletFenbeNo() {
        return walletFenbeNo;
    }

}
