/*
 * Describes one fare class of a flight ticket: its id, price, currency code and the bookings it
 * applies to.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineBrandClass implements Serializable {
    private ArrayList<VietnamAirlineBooking> bookingList;
    private String brandClassId;
    private String currencyCode;
    /**
     * The price is stored as text, but VietnamAirlineFlightTicket.getMinPrice parses it with
     * Integer.parseInt. It must therefore hold a whole number within int range, or that call
     * throws NumberFormatException.
     */
    private String price;

    public VietnamAirlineBrandClass() {
    }

    public ArrayList<VietnamAirlineBooking> getBookingList() {
        return this.bookingList;
    }

    public String getBrandClassId() {
        return this.brandClassId;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getPrice() {
        return this.price;
    }

    public void setBookingList(ArrayList<VietnamAirlineBooking> bookingList) {
        this.bookingList = bookingList;
    }

    public void setBrandClassId(String brandClassId) {
        this.brandClassId = brandClassId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
