/*
 * Reads one "amount" string; it is null when absent and must be parsed before any sum.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VNATotaFare implements Serializable {
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
