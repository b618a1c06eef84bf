/*
 * Holds a loan list reply: an error code and a GetListLoanResponseData block, which is null when
 * "data" is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetListLoanResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("data")
    private GetListLoanResponseData data;

    public GetListLoanResponseData getData() {
        return data;
    }
}
