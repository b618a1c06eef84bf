package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ListVoucherResponse implements Serializable {
    @SerializedName("data")
    private ArrayList<MyVoucherDetail> data;
    @SerializedName("errorCode")
    private String errorCode;

    public ArrayList<MyVoucherDetail> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
