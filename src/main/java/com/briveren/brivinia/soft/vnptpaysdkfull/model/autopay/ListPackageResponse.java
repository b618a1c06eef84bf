package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListPackageResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private List<ApPackage> data;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public List<ApPackage> getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
