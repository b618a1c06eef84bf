/*
 * Carries the details of a completed bus booking for display, grouped as ticket, operator, route
 * and trip, seat, and customer contact fields, plus the amount. Every value, including the amount
 * and the ticket count, is a String, so numbers must be parsed before any arithmetic.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingBusSuccess implements Serializable {
    @SerializedName("busTicketCode")
    private String busTicketCode;
    @SerializedName("busCompanyName")
    private String busCompanyName;
    /**
     * departurePlace and arrivalPlace are separate keys from startPlace and endPlace; nothing here
     * relates the two pairs, so a screen must choose which one to show.
     */
    @SerializedName("departurePlace")
    private String departurePlace;
    @SerializedName("arrivalPlace")
    private String arrivalPlace;
    @SerializedName("time")
    private String time;
    @SerializedName("routeName")
    private String routeName;
    @SerializedName("seatCode")
    private String seatCode;
    @SerializedName("startPlace")
    private String startPlace;
    @SerializedName("endPlace")
    private String endPlace;
    @SerializedName("busType")
    private String busType;
    /**
     * Kept as text; parsing it, for example with Integer.parseInt, throws NumberFormatException on
     * a blank or non-numeric value.
     */
    @SerializedName("numberTicket")
    private String numberTicket;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("email")
    private String email;
    /**
     * Kept as the server's text; Long.parseLong throws on a blank or formatted value such as one
     * with separators, so guard the parse.
     */
    @SerializedName("amount")
    private String amount;

    public String getBusTicketCode() {
        return busTicketCode;
    }

    /**
     * The only setter, so the ticket code can be filled in after decoding while every other field
     * keeps its decoded value.
     */
    public void setBusTicketCode(String busTicketCode) {
        this.busTicketCode = busTicketCode;
    }

    public String getBusCompanyName() {
        return busCompanyName;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public String getArrivalPlace() {
        return arrivalPlace;
    }

    public String getTime() {
        return time;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getBusType() {
        return busType;
    }

    public String getNumberTicket() {
        return numberTicket;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAmount() {
        return amount;
    }
}
