package com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DataPrePaid implements Serializable {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
