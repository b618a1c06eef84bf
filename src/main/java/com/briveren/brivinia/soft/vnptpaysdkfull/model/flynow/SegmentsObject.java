/*
 * Describes one flight leg as a Serializable bean: carrier code and name, flight number, departure
 * and arrival times as strings, DepartureObject and ArriveObject details, status, layover,
 * duration, ticket class and a list of PricesObject fares. Instances sit in OutboundObject's
 * segment list, and each one carries its own fare options. Times and duration stay strings, so the
 * code that reads them does any parsing or formatting.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class SegmentsObject implements Serializable {

    private String Airline;
    private String AirlineName;
    private String FlightNo;
    private String DepartureTime;
    private String ArriveTime;
    private DepartureObject Departure;
    private ArriveObject Arrive;
    private String Status;
    private String LayOver;
    private String Duration;
    private String TicketClass;
    /**
     * Stored and returned by reference, and null unless set. getPrices exposes the same list, so
     * edits made through it change this segment.
     */
    private List<PricesObject> Prices;

    public String getAirline() {
        return Airline;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    public ArriveObject getArrive() {
        return Arrive;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public DepartureObject getDeparture() {
        return Departure;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public String getDuration() {
        return Duration;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public String getLayOver() {
        return LayOver;
    }

    public List<PricesObject> getPrices() {
        return Prices;
    }

    public String getStatus() {
        return Status;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public void setAirline(String Airline) {
        this.Airline = Airline;
    }

    public void setAirlineName(String AirlineName) {
        this.AirlineName = AirlineName;
    }

    public void setArrive(ArriveObject Arrive) {
        this.Arrive = Arrive;
    }

    public void setArriveTime(String ArriveTime) {
        this.ArriveTime = ArriveTime;
    }

    public void setDeparture(DepartureObject Departure) {
        this.Departure = Departure;
    }

    public void setDepartureTime(String DepartureTime) {
        this.DepartureTime = DepartureTime;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public void setFlightNo(String FlightNo) {
        this.FlightNo = FlightNo;
    }

    public void setLayOver(String LayOver) {
        this.LayOver = LayOver;
    }

    public void setPrices(List<PricesObject> Prices) {
        this.Prices = Prices;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setTicketClass(String TicketClass) {
        this.TicketClass = TicketClass;
    }

    @Override
    public String toString() {
        // Prints the nested Departure, Arrive and every price through their own toString methods,
        // so the output grows with the number of fares.
        return "SegmentsObject{" + "Airline=" + Airline + ", AirlineName=" + AirlineName + ", FlightNo=" + FlightNo + ", DepartureTime=" + DepartureTime + ", ArriveTime=" + ArriveTime + ", Departure=" + Departure + ", Arrive=" + Arrive + ", Status=" + Status + ", LayOver=" + LayOver + ", Duration=" + Duration + ", TicketClass=" + TicketClass + ", Prices=" + Prices + '}';
    }

}
