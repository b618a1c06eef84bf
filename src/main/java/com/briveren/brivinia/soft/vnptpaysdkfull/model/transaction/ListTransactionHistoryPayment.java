/*
 * Reads a payment history reply in which "data" is the array itself, unlike ListTransactionHistory
 * where the list sits one object deeper; errorCode sits beside it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListTransactionHistoryPayment implements Serializable {
    @SerializedName("data")
    private List<TransactionHistoryPayment> data;
    @SerializedName("errorCode")
    private String errorCode;

    public List<TransactionHistoryPayment> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
