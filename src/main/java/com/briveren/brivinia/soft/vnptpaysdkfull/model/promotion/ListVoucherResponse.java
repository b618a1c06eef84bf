/*
 * Envelope of a voucher list reply: an errorCode string beside the ListVoucherData payload, which
 * is null whenever the JSON has no data key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListVoucherResponse implements Serializable {
    @SerializedName("data")
    private ListVoucherData data;
    @SerializedName("errorCode")
    private String errorCode;

    public ListVoucherData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
