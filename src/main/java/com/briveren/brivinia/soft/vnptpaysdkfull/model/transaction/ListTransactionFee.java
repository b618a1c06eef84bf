/*
 * Reads a JSON "data" array into a list of TransactionFee; getData() returns null when the key is
 * absent, not an empty list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListTransactionFee implements Serializable {
    @SerializedName("data")
    private List<TransactionFee> data;

    public List<TransactionFee> getData() {
        return data;
    }
}
