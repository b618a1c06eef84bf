/*
 * Holds a loan creation reply: an error code and description and a private CreateLoanResponseData
 * block read through getData.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CreateLoanResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("data")
    private CreateLoanResponseData data;
    @SerializedName("errorDescription")
    public String errorDescription;

    public CreateLoanResponseData getData() {
        return data;
    }
}
