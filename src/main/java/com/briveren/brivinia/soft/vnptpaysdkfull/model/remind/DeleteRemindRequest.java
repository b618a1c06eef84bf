/*
 * Holds the inquireId, secureCode and walletId of a delete request under Gson names; the two
 * constructors differ only in whether walletId is set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteRemindRequest implements Serializable {

    @SerializedName("inquireId")
    private String inquireId;

    @SerializedName("secureCode")
    private String secureCode;

    @SerializedName("walletId")
    private String walletId;

    public DeleteRemindRequest(String walletId, String inquireId, String secureCode) {
        this.walletId = walletId;
        this.inquireId = inquireId;
        this.secureCode = secureCode;
    }

    /**
     * walletId stays null with this constructor; deleteRemindById in RemindServiceCommon builds
     * its JSON from the id alone and does not take this class.
     */
    public DeleteRemindRequest(String inquireId, String secureCode) {
        this.inquireId = inquireId;
        this.secureCode = secureCode;
    }

    public String getInquireId() {
        return inquireId;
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

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
