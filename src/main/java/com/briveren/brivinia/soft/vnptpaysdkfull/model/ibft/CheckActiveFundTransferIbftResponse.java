/*
 * Holds a transfer check reply: an error code and description around a
 * CheckActiveFundTransferIbftData block.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckActiveFundTransferIbftResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    /**
     * Null when the reply has no "data" key.
     */
    @SerializedName("data")
    public CheckActiveFundTransferIbftData data;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
