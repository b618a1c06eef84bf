/*
 * Wraps a fee limit reply; the list sits at getData().getListTransactionLimit(), and either step
 * may return null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransactionFeeLimitResponse implements Serializable {
    @SerializedName("data")
    private TransactionFeeLimitData data;

    public TransactionFeeLimitData getData() {
        return data;
    }
}
