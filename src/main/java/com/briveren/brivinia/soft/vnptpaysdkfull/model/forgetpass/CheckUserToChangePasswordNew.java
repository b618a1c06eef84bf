/*
 * Holds a request that pairs a phone number and an ID number with a bank id, a request date, a
 * request id and a secure code. requestDate, requestId and secureCode have setters but no getters
 * here, so they are filled for serialization and are not read back through this class.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckUserToChangePasswordNew implements Serializable {
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("idNumber")
    private String idNumber;
    /**
     * A primitive long, so an unset bank id is serialized as 0 rather than left out, unlike the
     * String fields, which Gson drops when null.
     */
    @SerializedName("bankId")
    private long bankId;
    @SerializedName("secureCode")
    private String secureCode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
