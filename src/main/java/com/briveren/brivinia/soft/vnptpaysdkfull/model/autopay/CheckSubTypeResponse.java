/*
 * Decodes a subscription type check reply: an error code, a description and a nested
 * GetAndCheckPackageResponseDataResult under the data key. Gson builds the nested object only when
 * data is present in the JSON, so getData returns null otherwise.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetAndCheckPackageResponseDataResult;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckSubTypeResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private GetAndCheckPackageResponseDataResult data;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public GetAndCheckPackageResponseDataResult getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
