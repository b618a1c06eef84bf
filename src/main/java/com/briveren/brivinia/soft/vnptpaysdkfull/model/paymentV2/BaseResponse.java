/*
 * Response base holding only an errorCode string; subclasses such as InitLocalWithOtpResponseV2
 * inherit it, and Gson fills inherited fields too.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BaseResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
