/*
 * Reads only the errorCode string from a debit reply; Gson ignores any other keys in the JSON.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.debit;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DebitResult implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
