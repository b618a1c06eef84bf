/*
 * Holds an update to one reminder's email and app flags, keyed by inquireId and walletId, with a
 * secureCode that the caller supplies through the constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateRemindRequest implements Serializable {

    //ma nho tu GetRemindList
    @SerializedName("inquireId")
    private String inquireId;

    /**
     * walletId is required by the only constructor, unlike DeleteRemindRequest, where it may be
     * left null.
     */
    @SerializedName("walletId")
    private String walletId;

    //nho mail
    @SerializedName("isRemindEmail")
    private String isRemindEmail;

    //nho ung dung
    @SerializedName("isRemindApp")
    private String isRemindApp;

    @SerializedName("secureCode")
    private String secureCode;

    /**
     * The flags are Strings here, while RemindItem holds them as ints, so a caller copying values
     * across must convert them, for example int 1 to the text 1. Nothing in this class computes or
     * checks secureCode.
     */
    public UpdateRemindRequest(String inquireId, String walletId, String isRemindEmail, String isRemindApp, String secureCode) {
        this.inquireId = inquireId;
        this.walletId = walletId;
        this.isRemindEmail = isRemindEmail;
        this.isRemindApp = isRemindApp;
        this.secureCode = secureCode;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getIsRemindApp() {
        return isRemindApp;
    }

    public String getIsRemindEmail() {
        return isRemindEmail;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setIsRemindApp(String isRemindApp) {
        this.isRemindApp = isRemindApp;
    }

    public void setIsRemindEmail(String isRemindEmail) {
        this.isRemindEmail = isRemindEmail;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
