package com.briveren.brivinia.soft.vnptpaysdkfull.model.pti;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PtiData implements Serializable {
    @SerializedName("data")
    private String data;
    @SerializedName("billcode")
    private String billcode;

    public String getData() {
        return data;
    }

    public String getBillcode() {
        return billcode;
    }

}
