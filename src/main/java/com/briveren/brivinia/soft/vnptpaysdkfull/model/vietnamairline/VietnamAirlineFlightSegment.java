/*
 * Describes one leg of a flight: airports, departure and arrival date-times, elapsed time, flight
 * number, marketing and operating airline codes, aircraft type, party size and number of stops.
 * VietnamAirlineFlightTicket holds these in a list and takes the first as the start segment and
 * the last as the arrival segment. The class only stores values; nothing here parses or validates
 * them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineFlightSegment implements Serializable {
    private String airEquipType;
    private String arrivalAirport;
    /**
     * Date-times are kept as unparsed strings, so their format is whatever the producer of the
     * data sends. Any ordering or arithmetic on them has to parse them elsewhere.
     */
    private String arrivalDateTime;
    private String departureAirport;
    private String departureDateTime;
    private String elapsedTime;
    private String flightNumber;
    /**
     * Marketing and operating airline codes are stored independently and may differ; both are kept
     * as given.
     */
    private String marketingAirlineCode;
    /**
     * numberInParty and stopQuantity are counts but are also stored as strings. Code that needs
     * numbers must convert them and handle text that is not numeric.
     */
    private String numberInParty;
    private String operatingAirlineCode;
    private String stopQuantity;

    public VietnamAirlineFlightSegment() {
    }

    public String getAirEquipType() {
        return this.airEquipType;
    }

    public String getArrivalAirport() {
        return this.arrivalAirport;
    }

    public String getArrivalDateTime() {
        return this.arrivalDateTime;
    }

    public String getDepartureAirport() {
        return this.departureAirport;
    }

    public String getDepartureDateTime() {
        return this.departureDateTime;
    }

    public String getElapsedTime() {
        return this.elapsedTime;
    }

    public String getFlightNumber() {
        return this.flightNumber;
    }

    public String getMarketingAirlineCode() {
        return this.marketingAirlineCode;
    }

    public String getNumberInParty() {
        return this.numberInParty;
    }

    public String getOperatingAirlineCode() {
        return this.operatingAirlineCode;
    }

    public String getStopQuantity() {
        return this.stopQuantity;
    }

    public void setAirEquipType(String airEquipType) {
        this.airEquipType = airEquipType;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setMarketingAirlineCode(String marketingAirlineCode) {
        this.marketingAirlineCode = marketingAirlineCode;
    }

    public void setNumberInParty(String numberInParty) {
        this.numberInParty = numberInParty;
    }

    public void setOperatingAirlineCode(String operatingAirlineCode) {
        this.operatingAirlineCode = operatingAirlineCode;
    }

    public void setStopQuantity(String stopQuantity) {
        this.stopQuantity = stopQuantity;
    }
}
