/*
 * Reply of an OTP setting step: errorCode, nextStep, otpId, id and limitAmount, all strings read
 * by Gson and null when absent. limitAmount is also text, so any numeric use needs a parse first.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.setting;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OtpSettingResult implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("nextStep")
    private String nextStep;
    @SerializedName("otpId")
    private String otpId;
    @SerializedName("id")
    private String id;
    @SerializedName("limitAmount")
    private String limitAmount;

    public String getErrorCode() {
        return errorCode;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getId() {
        return id;
    }

    public String getLimitAmount() {
        return limitAmount;
    }
}
