/*
 * Response holder for paymentMethod, accountId and token, all strings that Gson fills from
 * matching keys and the getters return unchanged. Missing keys give null, and numeric JSON values
 * arrive as their digits.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetPaymentTokenResponse implements Serializable {
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("token")
    private String token;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }
}
