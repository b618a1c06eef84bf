/*
 * Carries the response of a flight search: an error code and description, a refreshed token, a
 * transaction id and the list of flight tickets found. Unlike most classes in this package, it
 * does not implement Serializable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.util.ArrayList;

public class VietNameAirlineFlightInfoResult {
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;
    private String transactionId;
    /**
     * Null until set. Nothing in this class checks errorCode before handing the tickets out.
     */
    private ArrayList<VietnamAirlineFlightTicket> flightTicketLst;

    public VietNameAirlineFlightInfoResult() {
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public ArrayList<VietnamAirlineFlightTicket> getFlightTicketLst() {
        return this.flightTicketLst;
    }

    public String getTokenRefresh() {
        return this.tokenRefresh;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFlightTicketLst(ArrayList<VietnamAirlineFlightTicket> flightTicketLst) {
        this.flightTicketLst = flightTicketLst;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
