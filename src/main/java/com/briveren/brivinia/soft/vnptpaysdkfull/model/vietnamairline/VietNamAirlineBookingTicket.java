/*
 * Holds booking values for a flight as plain strings, with a getter and setter for each, so it can
 * be filled by Gson from a reply or by hand before sending. Nothing checks formats or ties fields
 * together: departure and arrival times are not compared, and origin and destination may be equal.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VietNamAirlineBookingTicket implements Serializable {
    /**
     * Date-times are strings in whatever format the reply uses; comparing them as text orders them
     * correctly only if both share a fixed-width format.
     */
    @SerializedName("departureDateTime")
    private String departureDateTime;
    @SerializedName("arrivalDateTime")
    private String arrivalDateTime;
    @SerializedName("flightNumber")
    private String flightNumber;
    /**
     * numberInParty is a string, so a count such as "2" needs Integer.parseInt before use, which
     * throws NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("numberInParty")
    private String numberInParty;
    @SerializedName("resBookDesigCode")
    private String resBookDesigCode;
    @SerializedName("destinationLocation")
    private String destinationLocation;
    @SerializedName("airEquipType")
    private String airEquipType;
    /**
     * marketingAirline and operatingAirline are separate keys and may differ; setting one never
     * changes the other.
     */
    @SerializedName("marketingAirline")
    private String marketingAirline;
    @SerializedName("operatingAirline")
    private String operatingAirline;
    /**
     * originLocation is declared last but pairs with destinationLocation; swapping their setters
     * reverses the route without any error.
     */
    @SerializedName("originLocation")
    private String originLocation;

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getNumberInParty() {
        return numberInParty;
    }

    public void setNumberInParty(String numberInParty) {
        this.numberInParty = numberInParty;
    }

    public String getResBookDesigCode() {
        return resBookDesigCode;
    }

    public void setResBookDesigCode(String resBookDesigCode) {
        this.resBookDesigCode = resBookDesigCode;
    }

    public String getDestinationLocation() {
        return destinationLocation;
    }

    public void setDestinationLocation(String destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public String getAirEquipType() {
        return airEquipType;
    }

    public void setAirEquipType(String airEquipType) {
        this.airEquipType = airEquipType;
    }

    public String getMarketingAirline() {
        return marketingAirline;
    }

    public void setMarketingAirline(String marketingAirline) {
        this.marketingAirline = marketingAirline;
    }

    public String getOperatingAirline() {
        return operatingAirline;
    }

    public void setOperatingAirline(String operatingAirline) {
        this.operatingAirline = operatingAirline;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }
}
