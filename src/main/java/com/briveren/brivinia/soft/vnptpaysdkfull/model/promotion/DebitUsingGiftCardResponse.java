/*
 * Gift card debit reply holding an otpId and a transactionId as strings set by Gson; both are null
 * when absent, and numeric ids arrive as their text.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DebitUsingGiftCardResponse implements Serializable {
    @SerializedName("otpId")
    private String otpId;
    @SerializedName("transactionId")
    private String transactionId;

    public String getOtpId() {
        return otpId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
