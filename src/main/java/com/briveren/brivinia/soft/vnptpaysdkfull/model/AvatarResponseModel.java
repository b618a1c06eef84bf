/*
 * Gson-mapped response: an error code string plus an AvatarResponseData under data. Either stays
 * null when its JSON key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AvatarResponseModel implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private AvatarResponseData data;

    public String getErrorCode() {
        return errorCode;
    }

    public AvatarResponseData getData() {
        return data;
    }
}
