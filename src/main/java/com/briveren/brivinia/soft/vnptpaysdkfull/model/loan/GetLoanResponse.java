/*
 * Holds a single loan reply: an error code and description and a GetLoanInfo block, null when
 * "data" is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetLoanResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorDescription")
    public String errorDescription;
    @SerializedName("data")
    private GetLoanInfo data;

    public GetLoanInfo getData() {
        return data;
    }
}
