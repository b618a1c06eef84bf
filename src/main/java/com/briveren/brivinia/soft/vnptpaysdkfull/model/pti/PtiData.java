/*
 * Couples a GetAndCheckPackageResponseDataResult, read from the data key, with a billcode string.
 * Both are read-only and are null when the JSON omits them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.pti;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetAndCheckPackageResponseDataResult;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PtiData implements Serializable {
    @SerializedName("data")
    private GetAndCheckPackageResponseDataResult data;
    @SerializedName("billcode")
    private String billcode;

    public GetAndCheckPackageResponseDataResult getData() {
        return data;
    }

    public String getBillcode() {
        return billcode;
    }
}
