/*
 * Prepaid card payload with an int status and a cardToken string; a missing status reads as 0, the
 * same as a real 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DataPrePaid implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("cardToken")
    private String cardToken;

    public int getStatus() {
        return status;
    }

    public String getCardToken() {
        return cardToken;
    }
}
