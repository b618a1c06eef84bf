/*
 * Decodes a bank list reply into an error code and the Bank entries under listBank; the list is
 * null, not empty, when the key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListBank implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("listBank")
    private List<Bank> listBank;

    public String getErrorCode() {
        return errorCode;
    }

    public List<Bank> getListBank() {
        return listBank;
    }
}
