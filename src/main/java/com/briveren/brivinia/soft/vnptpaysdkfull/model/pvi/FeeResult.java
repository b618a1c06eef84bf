/*
 * Fee reply holding an errorCode string and an int feeValue. A missing feeValue key reads as 0,
 * which looks the same as a zero fee.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeeResult implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("feeValue")
    private int feeValue;

    public String getErrorCode() {
        return errorCode;
    }

    public int getFeeValue() {
        return feeValue;
    }
}
