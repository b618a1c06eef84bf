/*
 * Reads only the errorCode string from a verification reply and ignores any other keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class KycResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
