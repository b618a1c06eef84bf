/*
 * Gathers the results of a booking flow: the priced fare as a VNAPriceResult, an inquiry id, the
 * booking code, and three VNAOtaBookingRs blocks for the air-book, passenger-details and
 * end-transaction replies. Each part is set separately through its setter, so any part can be null
 * while others are filled.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietNamAirlineBookingRs implements Serializable{

    private VNAPriceResult airPriceResult;
    private String inquireId;
    private String bookingCode;
    /**
     * The three reply fields share the VNAOtaBookingRs type, so only the field a value is stored
     * in tells them apart.
     */
    private VNAOtaBookingRs ota_AirBookRS;
    private VNAOtaBookingRs passengerDetailsRS;

    private VNAOtaBookingRs endTransactionRS;

    public VNAPriceResult getAirPriceResult() {
        return airPriceResult;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public VNAOtaBookingRs getEndTransactionRS() {
        return endTransactionRS;
    }

    public String getInquireId() {
        return inquireId;
    }

    public VNAOtaBookingRs getOta_AirBookRS() {
        return ota_AirBookRS;
    }

    public VNAOtaBookingRs getPassengerDetailsRS() {
        return passengerDetailsRS;
    }

    public void setAirPriceResult(VNAPriceResult airPriceResult) {
        this.airPriceResult = airPriceResult;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setEndTransactionRS(VNAOtaBookingRs endTransactionRS) {
        this.endTransactionRS = endTransactionRS;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setOta_AirBookRS(VNAOtaBookingRs ota_AirBookRS) {
        this.ota_AirBookRS = ota_AirBookRS;
    }

    public void setPassengerDetailsRS(VNAOtaBookingRs passengerDetailsRS) {
        this.passengerDetailsRS = passengerDetailsRS;
    }
}
