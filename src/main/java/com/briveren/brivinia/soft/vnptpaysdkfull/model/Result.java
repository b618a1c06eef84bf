/*
 * Holds one decoded server reply: an error code, a config version, a transaction id, an OTP id, a
 * free-form data string and an optional linked bank account. Gson fills the private fields through
 * the annotated keys, and only getters exist, so the values can't change after decoding.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Result implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("configVersion")
    private int configVersion;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("walletBankAccount")
    private WalletBankCustom walletBankAccount;
    @SerializedName("data")
    private String data;
    @SerializedName("otpId")
    private String otpId;

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * An int keeps its default, so a reply without configVersion reads as 0.
     */
    public int getConfigVersion() {
        return configVersion;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public WalletBankCustom getWalletBankAccount() {
        return walletBankAccount;
    }

    public String getData() {
        return data;
    }

    public String getOtpId() {
        return otpId;
    }
}
