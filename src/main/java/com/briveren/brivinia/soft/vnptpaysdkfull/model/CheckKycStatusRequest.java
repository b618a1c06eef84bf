/*
 * Holds the four string values of a KYC status check (phone number, request date, request id and
 * secure code), either set one by one through setters or all at once by the full constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

public class CheckKycStatusRequest {

    private String phoneNumber;
    private String requestDate;
    private String requestId;
    private String secureCode;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CheckKycStatusRequest(){

    }

    /**
     * All arguments are strings, so the compiler does not check their order: phone, date, id,
     * secure code.
     */
    public CheckKycStatusRequest(String phoneNumber, String requestDate, String requestId, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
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
