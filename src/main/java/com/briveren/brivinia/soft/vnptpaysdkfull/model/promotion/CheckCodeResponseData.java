package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckCodeResponseData implements Serializable {
    @SerializedName("stepCode")
    private String stepCode;

    public String getStepCode() {
        return stepCode;
    }

}
