/*
 * Describes one flight: departure and return cities and dates, airline, flight number, airport
 * code and name, an int type and a ticket class. Every text field except ticketClass starts as an
 * empty string. After the no-argument constructor their getters return "", while getTicketClass
 * returns null and getType 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

import app.annotation.SensitiveField;

public class FlightInfoObject implements Serializable {
    private String DepartureCityName = "";
    private String ReturnCityName = "";
    private String DateDeparture = "";
    private String DateReturn = "";
    private String Airline = "";
    private String FlightNo = "";
    private String AirportCode = "";
    private String AirportName = "";
    /**
     * A plain int with no range check; 0 until set.
     */
    private int type;
    private @SensitiveField String ticketClass;

    public String getTicketClass() {
        return ticketClass;
    }

    public void setTicketClass(String ticketClass) {
        this.ticketClass = ticketClass;
    }

    /**
     * Copies all ten arguments as given, so a null passed here replaces the empty-string default
     * for that field.
     */
    public FlightInfoObject(String departureCityName, String returnCityName, String dateDeparture, String dateReturn, String airline, String flightNo, String airportCode, String airportName, int type, String ticketClass) {
        DepartureCityName = departureCityName;
        ReturnCityName = returnCityName;
        DateDeparture = dateDeparture;
        DateReturn = dateReturn;
        Airline = airline;
        FlightNo = flightNo;
        AirportCode = airportCode;
        AirportName = airportName;
        this.type = type;
        this.ticketClass = ticketClass;
    }

    public FlightInfoObject() {
    }

    public String getAirline() {
        return Airline;
    }

    public String getAirportCode() {
        return AirportCode;
    }

    public String getAirportName() {
        return AirportName;
    }

    public String getDateDeparture() {
        return DateDeparture;
    }

    public String getDateReturn() {
        return DateReturn;
    }

    public String getDepartureCityName() {
        return DepartureCityName;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public String getReturnCityName() {
        return ReturnCityName;
    }

    public int getType() {
        return type;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public void setAirportCode(String airportCode) {
        AirportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        AirportName = airportName;
    }

    public void setDateDeparture(String dateDeparture) {
        DateDeparture = dateDeparture;
    }

    public void setDateReturn(String dateReturn) {
        DateReturn = dateReturn;
    }

    public void setDepartureCityName(String departureCityName) {
        DepartureCityName = departureCityName;
    }

    public void setFlightNo(String flightNo) {
        FlightNo = flightNo;
    }

    public void setReturnCityName(String returnCityName) {
        ReturnCityName = returnCityName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * ticketClass is left out; the other nine fields are printed, strings in single quotes, so an
     * empty value shows as '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return "FlightInfoObject{" +
                "DepartureCityName='" + DepartureCityName + '\'' +
                ", ReturnCityName='" + ReturnCityName + '\'' +
                ", DateDeparture='" + DateDeparture + '\'' +
                ", DateReturn='" + DateReturn + '\'' +
                ", Airline='" + Airline + '\'' +
                ", FlightNo='" + FlightNo + '\'' +
                ", AirportCode='" + AirportCode + '\'' +
                ", AirportName='" + AirportName + '\'' +
                ", type=" + type +
                '}';
    }
}
