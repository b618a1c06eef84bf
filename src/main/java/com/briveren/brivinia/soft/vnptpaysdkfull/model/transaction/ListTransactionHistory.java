/*
 * Outer layer of a transaction history reply: errorCode plus a data object whose listTransaction
 * holds the entries, so reaching them takes two calls, each of which may return null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListTransactionHistory implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private ListTransactionHistoryData data;

    public String getErrorCode() {
        return errorCode;
    }

    public ListTransactionHistoryData getData() {
        return data;
    }
}
