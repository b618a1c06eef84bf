/*
 * Result of a voucher activation, carrying errorCode and errorDescription strings that Gson writes
 * into the private fields; both are null when the server leaves them out.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActiveVoucherResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
