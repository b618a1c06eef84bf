/*
 * Gson mapping of the bank-list reply used without a login token, holding errorCode,
 * errorDescription and the list of Bank entries under data. The fields are public, and the setter
 * and the three-argument constructor store the given list itself, so later changes to that list
 * show up here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetListBankNoTokenResponse {

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("data")
    public ArrayList<Bank> data;

    /**
     * The empty constructor lets Gson, or a caller building a reply by hand, start from all-null
     * fields.
     */
    public GetListBankNoTokenResponse() {
    }

    public GetListBankNoTokenResponse(String errorCode, String errorDescription, ArrayList<Bank> data) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
    }

    public ArrayList<Bank> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setData(ArrayList<Bank> data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
