/*
 * Decodes a package list reply: the error code and description sit at the top level and the
 * packages one level down, so reaching them means getData().getListApPackage(), checking each step
 * for null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListPackageResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private ListPackageData data;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public ListPackageData getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
