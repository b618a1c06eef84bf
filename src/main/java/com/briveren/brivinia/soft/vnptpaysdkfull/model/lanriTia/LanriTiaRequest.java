/*
 * Bundles the values of a LanriTia request: phone number and password, OTP id and value, a partner
 * reference id, and the requestId, requestDate and secureCode trio that the other request classes
 * also carry. Every field is a String set by the single eight-argument constructor, and each has a
 * setter to change it later.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class LanriTiaRequest implements Serializable {

    private String phoneNumber;
    private String password;
    private String otpId;
    private String otpValue;
    private String partnerReferenceId;
    private String requestId;
    private String requestDate;
    private String secureCode;

    /**
     * The parameters run phoneNumber, password, otpId, otpValue, partnerReferenceId, requestId,
     * requestDate, secureCode. All eight are Strings, so transposed arguments compile. No empty
     * constructor is declared, so every instance starts with all eight values supplied.
     */
    public LanriTiaRequest(String phoneNumber, String password, String otpId, String otpValue, String partnerReferenceId, String requestId, String requestDate, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.partnerReferenceId = partnerReferenceId;
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;

    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getPartnerReferenceId() {
        return partnerReferenceId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setPartnerReferenceId(String partnerReferenceId) {
        this.partnerReferenceId = partnerReferenceId;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
