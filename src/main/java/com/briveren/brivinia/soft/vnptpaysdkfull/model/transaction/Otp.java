/*
 * Carries the otpId and otpValue keys with a getter and setter for each, so it can be filled and
 * written, or read back, through Gson.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Otp implements Serializable {
    @SerializedName("otpId")
    private String id;
    /**
     * The JSON key "otpValue" maps to the field additionalInfo, so getAdditionalInfo() returns
     * that value.
     */
    @SerializedName("otpValue")
    private String additionalInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
