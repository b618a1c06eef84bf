/*
 * Holds a loan OTP confirmation reply: an error code and description and a ConfirmLoanResponseData
 * block.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ConfirmLoanOtpResponse implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorDescription")
    public String errorDescription;
    @SerializedName("data")
    private ConfirmLoanResponseData data;

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns null when the reply carries no "data" key.
     */
    public ConfirmLoanResponseData getData() {
        return data;
    }
}
