package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransactionFeeLimitResponse implements Serializable {
    @SerializedName("data")
    private TransactionFee data;

    public TransactionFee getData() {
        return data;
    }

}
