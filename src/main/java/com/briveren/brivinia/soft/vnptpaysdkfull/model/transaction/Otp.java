package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Otp implements Serializable {
    @SerializedName("otpId")
    private long id;
    @SerializedName("otpValue")
    private String additionalInfo;
    @SerializedName("otpId")
    private String otpId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getOtpId() {
        return otpId;
    }
}
