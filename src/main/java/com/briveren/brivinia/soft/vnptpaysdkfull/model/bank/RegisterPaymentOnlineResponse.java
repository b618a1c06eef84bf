/*
 * Decodes an online payment registration reply: an outer error code plus a WalletBankAccountResult
 * under data, which carries its own error code, so a status can come from either level.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RegisterPaymentOnlineResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private WalletBankAccountResult data;

    public String getErrorCode() {
        return errorCode;
    }

    public WalletBankAccountResult getData() {
        return data;
    }
}
