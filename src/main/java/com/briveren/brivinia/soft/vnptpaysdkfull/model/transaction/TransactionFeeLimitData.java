/*
 * Holds the "listTransactionLimit" array as TransactionFee items, the same element type
 * ListTransactionFee uses under "data"; it is reached through
 * TransactionFeeLimitResponse.getData().
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TransactionFeeLimitData implements Serializable {
    @SerializedName("listTransactionLimit")
    private List<TransactionFee> listTransactionLimit;

    public List<TransactionFee> getListTransactionLimit() {
        return listTransactionLimit;
    }
}
