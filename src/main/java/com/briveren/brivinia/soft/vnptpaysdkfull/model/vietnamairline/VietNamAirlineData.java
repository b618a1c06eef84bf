/*
 * Holds the state of one airline booking flow as a single object: the search inputs (route
 * locations, one-way flag, passenger counts), the tickets found and chosen, passenger data and the
 * booking result. The annotated public fields map to same-named JSON keys through Gson, and the
 * class also implements Serializable. Outbound and return booking tickets are kept in two separate
 * lists, and getBookingTicketArrayList joins them into one. The separately stored
 * bookingTicketArrayList field is written by its setter or by Gson but read by no method here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VietNamAirlineData implements Serializable {
    @SerializedName("flightTickets")
    public ArrayList<VietnamAirlineFlightTicket> flightTickets;

    /**
     * Read by no method of this class: getBookingTicketArrayList builds its result from the go and
     * back lists instead, so a value set here through setBookingTicketArrayList or Gson is not
     * what that getter returns.
     */
    @SerializedName("bookingTicketArrayList")
    public ArrayList<VietNamAirlineBookingTicket> bookingTicketArrayList;

    @SerializedName("arrivedTime")
    public String arrivedTime;

    @SerializedName("bookingCode")
    public String bookingCode;

    @SerializedName("bookingResult")
    public VietnamAirlineBookingResult bookingResult;

    /**
     * The JSON key keeps the spelling depatureTime, and the getter and setter share it; renaming
     * the key would stop Gson from filling this field from existing JSON.
     */
    @SerializedName("depatureTime")
    public String depatureTime;

    @SerializedName("doiTuongKhachHangArrayList")
    public ArrayList<VietNamAirlineDoiTuongKhachHang> doiTuongKhachHangArrayList;

    @SerializedName("flightTicketTemp")
    public VietnamAirlineFlightTicket flightTicketTemp;

    @SerializedName("historyDetail")
    public String historyDetail;

    /**
     * Gson uses the key isOneWay from the annotation, whatever the accessor names isOneWay() and
     * setOneWay() are.
     */
    @SerializedName("isOneWay")
    public boolean isOneWay;

    @SerializedName("locationBack")
    public VietnamAirlineLocation locationBack;

    @SerializedName("locationGO")
    public VietnamAirlineLocation locationGO;

    /**
     * Passenger counts are plain ints with no checks; each stays 0 when its key is absent from the
     * JSON or its setter is never called.
     */
    @SerializedName("numberOfAdult")
    public int numberOfAdult;

    @SerializedName("numberOfBaby")
    public int numberOfBaby;

    @SerializedName("numberOfChild")
    public int numberOfChild;

    @SerializedName("passengerArrayList")
    public ArrayList<VietnamAirlinePassenger> passengerArrayList;

    /**
     * Unlike the fields above, these fields and the two lists below carry no SerializedName annotation. They
     * are still not transient.
     */
    private VietnamAirlineFlightTicket ticketBack;
    /**
     * These fields are exposed through getTicketGo and setTicketGo; with no annotation, Gson uses
     * the field names ticketBack and ticketGO as JSON keys, so their capitalisation matters for
     * existing data.
     */
    private VietnamAirlineFlightTicket ticketGO;
    /**
     * A public field with the same name as the isGoing() method, so callers can read it either
     * way; setGoing writes it. With no annotation, its JSON key is the field name.
     */
    public boolean isGoing;

    /**
     * Outbound and return booking tickets. Either may be null, which getBookingTicketArrayList
     * treats as empty.
     */
    public ArrayList<VietNamAirlineBookingTicket> bookingTicketGoArrayList;
    public ArrayList<VietNamAirlineBookingTicket> bookingTicketBackArrayList;

    public String getArrivedTime() {
        return arrivedTime;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public VietnamAirlineBookingResult getBookingResult() {
        return bookingResult;
    }

    // Combines outbound and return tickets into one new list
    public ArrayList<VietNamAirlineBookingTicket> getBookingTicketArrayList() {
        // Always a fresh list: go tickets first, then back tickets, with a null list skipped. For
        // example, two go tickets and one back ticket give a list of three with the back ticket
        // last. Adding to or removing from the result leaves both fields unchanged, though the
        // ticket objects themselves are shared.
        ArrayList<VietNamAirlineBookingTicket> goBookingTicketList = new ArrayList<>();

        if (bookingTicketGoArrayList != null) {
            goBookingTicketList.addAll(bookingTicketGoArrayList);
        }

        if (bookingTicketBackArrayList != null) {
            goBookingTicketList.addAll(bookingTicketBackArrayList);
        }

        return goBookingTicketList;
    }

    public ArrayList<VietNamAirlineBookingTicket> getBookingTicketBackArrayList() {
        return bookingTicketBackArrayList;
    }

    public ArrayList<VietNamAirlineBookingTicket> getBookingTicketGoArrayList() {
        return bookingTicketGoArrayList;
    }

    public String getDepatureTime() {
        return depatureTime;
    }

    public ArrayList<VietNamAirlineDoiTuongKhachHang> getDoiTuongKhachHangArrayList() {
        return doiTuongKhachHangArrayList;
    }

    public VietnamAirlineFlightTicket getFlightTicketTemp() {
        return flightTicketTemp;
    }

    public ArrayList<VietnamAirlineFlightTicket> getFlightTickets() {
        return flightTickets;
    }

    public String getHistoryDetail() {
        return historyDetail;
    }

    public VietnamAirlineLocation getLocationBack() {
        return locationBack;
    }

    public VietnamAirlineLocation getLocationGO() {
        return locationGO;
    }

    public int getNumberOfAdult() {
        return numberOfAdult;
    }

    public int getNumberOfBaby() {
        return numberOfBaby;
    }

    public int getNumberOfChild() {
        return numberOfChild;
    }

    public ArrayList<VietnamAirlinePassenger> getPassengerArrayList() {
        return passengerArrayList;
    }

    public VietnamAirlineFlightTicket getTicketBack() {
        return ticketBack;
    }

    public VietnamAirlineFlightTicket getTicketGo() {
        return ticketGO;
    }

    public boolean isGoing() {
        return isGoing;
    }

    public boolean isOneWay() {
        return isOneWay;
    }

    public void setArrivedTime(String arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setBookingResult(VietnamAirlineBookingResult bookingResult) {
        this.bookingResult = bookingResult;
    }

    public void setBookingTicketArrayList(ArrayList<VietNamAirlineBookingTicket> bookingTicketArrayList) {
        this.bookingTicketArrayList = bookingTicketArrayList;
    }

    public void setBookingTicketBackArrayList(ArrayList<VietNamAirlineBookingTicket> bookingTicketBackArrayList) {
        this.bookingTicketBackArrayList = bookingTicketBackArrayList;
    }

    public void setBookingTicketGoArrayList(ArrayList<VietNamAirlineBookingTicket> bookingTicketGoArrayList) {
        this.bookingTicketGoArrayList = bookingTicketGoArrayList;
    }

    public void setDepatureTime(String depatureTime) {
        this.depatureTime = depatureTime;
    }

    public void setDoiTuongKhachHangArrayList(ArrayList<VietNamAirlineDoiTuongKhachHang> doiTuongKhachHangArrayList) {
        this.doiTuongKhachHangArrayList = doiTuongKhachHangArrayList;
    }

    public void setFlightTicketTemp(VietnamAirlineFlightTicket flightTicketTemp) {
        this.flightTicketTemp = flightTicketTemp;
    }

    public void setFlightTickets(ArrayList<VietnamAirlineFlightTicket> flightTickets) {
        this.flightTickets = flightTickets;
    }

    public void setGoing(boolean isGoing) {
        this.isGoing = isGoing;
    }

    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }

    public void setLocationBack(VietnamAirlineLocation locationBack) {
        this.locationBack = locationBack;
    }

    public void setLocationGO(VietnamAirlineLocation locationGO) {
        this.locationGO = locationGO;
    }

    public void setNumberOfAdult(int numberOfAdult) {
        this.numberOfAdult = numberOfAdult;
    }

    public void setNumberOfBaby(int numberOfBaby) {
        this.numberOfBaby = numberOfBaby;
    }

    public void setNumberOfChild(int numberOfChild) {
        this.numberOfChild = numberOfChild;
    }

    public void setOneWay(boolean isOneWay) {
        this.isOneWay = isOneWay;
    }

    public void setPassengerArrayList(ArrayList<VietnamAirlinePassenger> passengerArrayList) {
        this.passengerArrayList = passengerArrayList;
    }

    public void setTicketBack(VietnamAirlineFlightTicket ticketBack) {
        this.ticketBack = ticketBack;
    }

    public void setTicketGo(VietnamAirlineFlightTicket ticketGO) {
        this.ticketGO = ticketGO;
    }
}
