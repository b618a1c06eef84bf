/*
 * Holds one set of ticket-condition settings as plain strings, one string per condition (change,
 * refund, no-show, baggage and similar), plus a family name. It is a bare holder with a getter and
 * a setter for each field and only the default constructor. VietNamAirlineConfig and
 * VietNamAirLineConfigData keep lists of these under other_data.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

public class VNAConfigTicketPrice {

    /**
     * Every field is a String that is returned as stored, so callers parse or display the text
     * themselves. Each field stays null until its setter runs or a parser fills it.
     */
    private String changeOfTickets;
    private String returnTheTicket;
    private String plusTheLotusmilesMileageFactor;
    private String noShow;
    private String luggage;
    private String priorityCounters;
    private String checkedBaggage;
    private String bongSenLivingRoom;
    private String pickASeatFirst;
    private String goShow;
    /**
     * familyName is stored and returned the same way as the condition fields, and nothing here
     * links it to them.
     */
    private String familyName;

    public String getChangeOfTickets() {
        return changeOfTickets;
    }

    public String getReturnTheTicket() {
        return returnTheTicket;
    }

    public String getPlusTheLotusmilesMileageFactor() {
        return plusTheLotusmilesMileageFactor;
    }

    public String getNoShow() {
        return noShow;
    }

    public String getLuggage() {
        return luggage;
    }

    public String getPriorityCounters() {
        return priorityCounters;
    }

    public String getCheckedBaggage() {
        return checkedBaggage;
    }

    public String getBongSenLivingRoom() {
        return bongSenLivingRoom;
    }

    public String getPickASeatFirst() {
        return pickASeatFirst;
    }

    public String getGoShow() {
        return goShow;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setChangeOfTickets(String changeOfTickets) {
        this.changeOfTickets = changeOfTickets;
    }

    public void setReturnTheTicket(String returnTheTicket) {
        this.returnTheTicket = returnTheTicket;
    }

    public void setPlusTheLotusmilesMileageFactor(String plusTheLotusmilesMileageFactor) {
        this.plusTheLotusmilesMileageFactor = plusTheLotusmilesMileageFactor;
    }

    public void setNoShow(String noShow) {
        this.noShow = noShow;
    }

    public void setLuggage(String luggage) {
        this.luggage = luggage;
    }

    public void setPriorityCounters(String priorityCounters) {
        this.priorityCounters = priorityCounters;
    }

    public void setCheckedBaggage(String checkedBaggage) {
        this.checkedBaggage = checkedBaggage;
    }

    public void setBongSenLivingRoom(String bongSenLivingRoom) {
        this.bongSenLivingRoom = bongSenLivingRoom;
    }

    public void setPickASeatFirst(String pickASeatFirst) {
        this.pickASeatFirst = pickASeatFirst;
    }

    public void setGoShow(String goShow) {
        this.goShow = goShow;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}
