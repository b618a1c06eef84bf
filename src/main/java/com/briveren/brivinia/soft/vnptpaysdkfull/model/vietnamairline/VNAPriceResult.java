/*
 * Groups a pricing reply: a total amount kept as a string, a VNAOtaBookingRs result block, and the
 * list of VNAPriceResultDetail entries that breaks the price down.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VNAPriceResult implements Serializable {

    /**
     * The total is a string, not a number, so nothing here checks that it equals the sum of the
     * detail entries.
     */
    private String totalAmount;
    private VNAOtaBookingRs applicationResults;
    private ArrayList<VNAPriceResultDetail> airPriceResultDetails;


    public ArrayList<VNAPriceResultDetail> getAirPriceResultDetails() {
        return airPriceResultDetails;
    }

    public VNAOtaBookingRs getApplicationResults() {
        return applicationResults;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAirPriceResultDetails(ArrayList<VNAPriceResultDetail> airPriceResultDetails) {
        this.airPriceResultDetails = airPriceResultDetails;
    }

    public void setApplicationResults(VNAOtaBookingRs applicationResults) {
        this.applicationResults = applicationResults;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
