/*
 * Wraps a cash-out information reply, with errorCode at the top and the fee inside data. When the
 * reply lacks "data", getData() returns null, so check it before calling getData().getFee().
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CashOutInforResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private CashOutInforData data;

    public String getErrorCode() {
        return errorCode;
    }

    public CashOutInforData getData() {
        return data;
    }
}
