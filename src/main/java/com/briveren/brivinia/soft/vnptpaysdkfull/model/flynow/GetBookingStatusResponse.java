/*
 * Holds the result of a booking-status lookup as a mutable Serializable bean. It carries a
 * response code with its description, the hold status, a transaction timestamp and a secure code,
 * plus booking details: code, airline, price, expiry date and an expired flag. Every value except
 * the expired flag is a string, so callers do any parsing of times, prices or codes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetBookingStatusResponse implements Serializable {

    private String bookingCode;
    private String responseCode;
    private String description;
    private String holdBookingStatus;
    private String tranDateTime;
    private String secureCode;
    private String airline;
    private String price;
    private String expireDate;
    /**
     * Primitive flag, so it reads false until setIsExpired is called. Its accessors are named
     * getIsExpired and setIsExpired rather than isExpired.
     */
    private boolean isExpired;

    public GetBookingStatusResponse() {
    }

    /**
     * Fills only the five status fields. bookingCode, airline, price and expireDate stay null, and
     * isExpired stays false, until their setters are called.
     */
    public GetBookingStatusResponse(String responseCode, String description, String holdBookingStatus, String tranDateTime, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.holdBookingStatus = holdBookingStatus;
        this.tranDateTime = tranDateTime;
        this.secureCode = secureCode;
    }

    public String getAirline() {
        return airline;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getDescription() {
        return description;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getHoldBookingStatus() {
        return holdBookingStatus;
    }

    public boolean getIsExpired() {
        return isExpired;
    }

    public String getPrice() {
        return price;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setHoldBookingStatus(String holdBookingStatus) {
        this.holdBookingStatus = holdBookingStatus;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    @Override
    public String toString() {
        // Prints only the five fields the constructor sets, so booking code, airline, price,
        // expiry and the expired flag never appear in the output. A null field prints as the text
        // null.
        return "CollectionGetBookingStatusResponse{" + "responseCode=" + responseCode + ", description=" + description + ", holdBookingStatus=" + holdBookingStatus + ", tranDateTime=" + tranDateTime + ", secureCode=" + secureCode + '}';
    }

}
