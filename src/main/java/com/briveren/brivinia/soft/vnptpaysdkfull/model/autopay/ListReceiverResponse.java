/*
 * Decodes a receiver list reply into an error code and a list of ReceiverData taken straight from
 * the data key; the list is null when data is missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListReceiverResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private List<ReceiverData> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<ReceiverData> getData() {
        return data;
    }
}
