/*
 * Envelope for prepaid card info: errorCode and errorDescription sit beside a nested DataPrePaid
 * that Gson builds from the "data" member. getData() returns null when that member is absent or
 * JSON null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PrePaidCardInfoResult implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private DataPrePaid data;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public DataPrePaid getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
