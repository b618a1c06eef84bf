/*
 * Holds the transfer reply data: an OTP id and an available balance.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransferIbftResponseData implements Serializable {
    @SerializedName("otpId")
    public String otpId;
    @SerializedName("availableBalance")
    private String availableBalance;

    public String getOtpId() {
        return otpId;
    }

    /**
     * The balance stays a String as sent, with no numeric parsing here.
     */
    public String getAvailableBalance() {
        return availableBalance;
    }
}
