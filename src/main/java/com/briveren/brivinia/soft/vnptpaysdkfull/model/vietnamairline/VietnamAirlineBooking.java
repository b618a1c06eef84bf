/*
 * Holds one booking code with the departure and arrival airport codes it covers;
 * VietnamAirlineBrandClass keeps a list of these.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineBooking implements Serializable {
    private String arrivalAirportCode;
    private String bookingCode;
    private String departureAirportCode;

    /**
     * Arguments come in the order booking code, departure, arrival, which differs from the field
     * order above, so callers passing two airport strings must take care not to swap them.
     */
    public VietnamAirlineBooking(String bookingCode, String departureAirportCode, String arrivalAirportCode) {
        this.bookingCode = bookingCode;
        this.departureAirportCode = departureAirportCode;
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public VietnamAirlineBooking() {
    }

    public String getArrivalAirportCode() {
        return this.arrivalAirportCode;
    }

    public String getBookingCode() {
        return this.bookingCode;
    }

    public String getDepartureAirportCode() {
        return this.departureAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }
}
