package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListTransactionHistory implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("data")
    private String data;
    @SerializedName("listTransaction")
    private List<TransactionHistory> listTransaction;

    public String getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }

    public List<TransactionHistory> getListTransaction() {
        return listTransaction;
    }

}
