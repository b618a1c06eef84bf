/*
 * Holds the OTP check reply: an error code and description, a WalletInfor data block and a refresh
 * token.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.login;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ValidOtpResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("data")
    private WalletInfor data;
    /**
     * A separate top-level key, outside the data block, so it is read here and not through
     * WalletInfor.
     */
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getErrorDescription() {
        return errorDescription;
    }

    public WalletInfor getData() {
        return data;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
