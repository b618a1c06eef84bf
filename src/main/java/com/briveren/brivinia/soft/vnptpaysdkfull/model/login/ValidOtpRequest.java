/*
 * Holds the body of an OTP check: phone number, OTP id and value, password, request date, request
 * id and secure code. There are no accessors, so Gson reads the private fields directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ValidOtpRequest implements Serializable {
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("otpId")
    private String otpId;
    @SerializedName("otpValue")
    private String otpValue;
    @SerializedName("password")
    private String password;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("secureCode")
    private String secureCode;
}
