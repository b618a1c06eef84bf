/*
 * Holds the "listTransaction" array as TransactionHistory items; it is reached through
 * ListTransactionHistory.getData() and the list is null when the key is missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListTransactionHistoryData implements Serializable {
    @SerializedName("listTransaction")
    private List<TransactionHistory> listTransaction;

    public List<TransactionHistory> getListTransaction() {
        return listTransaction;
    }
}
