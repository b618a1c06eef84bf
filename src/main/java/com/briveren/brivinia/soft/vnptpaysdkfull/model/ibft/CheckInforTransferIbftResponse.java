/*
 * Holds a receiver lookup reply: an error code and description and a CheckInforTransferIbftData
 * block.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckInforTransferIbftResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("data")
    private CheckInforTransferIbftData data;
    @SerializedName("errorDescription")
    public String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns null when the reply carries no "data" key, so callers must check before reading the
     * receiver fields.
     */
    public CheckInforTransferIbftData getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
