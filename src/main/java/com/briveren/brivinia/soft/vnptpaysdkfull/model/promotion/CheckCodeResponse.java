/*
 * Envelope for a code check: errorCode and errorDescription beside a nested CheckCodeResponseData
 * that Gson builds from "data". getData() returns null when "data" is missing, so check it before
 * reading the step code or texts.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckCodeResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private CheckCodeResponseData data;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public CheckCodeResponseData getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
