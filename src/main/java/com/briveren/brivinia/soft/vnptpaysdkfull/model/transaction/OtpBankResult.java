/*
 * Reads errorCode and availableBalance from a reply, both as strings; Gson leaves either null when
 * its key is missing, and the balance must be parsed before any arithmetic.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OtpBankResult implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("availableBalance")
    private String availableBalance;

    public String getErrorCode() {
        return errorCode;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }
}
