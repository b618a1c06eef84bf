/*
 * Holds the outcome of a booking call: the booking response object plus an error code, two error
 * text fields, a refreshed token and a transaction id. It is the type of
 * VietNamAirlineData.bookingResult and, like that class, implements Serializable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineBookingResult implements Serializable {
    /**
     * Every field starts null, since the class has only the default constructor. errorDescription
     * and errorMsg are separate fields, and each setter fills only the one it names.
     */
    private VietNamAirlineBookingRs bookingRS;
    private String errorCode;
    private String errorDescription;
    private String errorMsg;
    private String tokenRefresh;
    private String transactionId;

    public VietNamAirlineBookingRs getBookingRS() {
        return this.bookingRS;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getTokenRefresh() {
        return this.tokenRefresh;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setBookingRS(VietNamAirlineBookingRs bookingRS) {
        this.bookingRS = bookingRS;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
