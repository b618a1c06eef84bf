package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RegisterPaymentOnlineResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }

}
