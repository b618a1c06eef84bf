/*
 * Immutable request body: the constructor fixes walletId and secureCode and there are no setters,
 * so Gson sends exactly those two values. A null argument drops its key, because Gson skips null
 * fields by default.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetPaymentTokenRequest implements Serializable {
    @SerializedName("walletId")
    private String walletId;
    @SerializedName("secureCode")
    private String secureCode;

    public GetPaymentTokenRequest(String walletId, String secureCode) {
        this.walletId = walletId;
        this.secureCode = secureCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getSecureCode() {
        return secureCode;
    }
}
