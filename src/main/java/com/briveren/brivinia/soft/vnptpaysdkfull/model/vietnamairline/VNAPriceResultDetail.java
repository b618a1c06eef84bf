/*
 * Breaks a price down for one VNAPassengerTypeQuantity into its base fare, its taxes as a VNATax,
 * and its total fare.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VNAPriceResultDetail implements Serializable {

    private VNAPassengerTypeQuantity passengerTypeQuantity;
    /**
     * baseFare and totalFare share the VNATotaFare type. This class neither computes one from the
     * other nor adds the taxes to the base.
     */
    private VNATotaFare baseFare;
    private VNATax taxes;
    private VNATotaFare totalFare;

    public VNAPassengerTypeQuantity getPassengerTypeQuantity() {
        return passengerTypeQuantity;
    }

    public VNATotaFare getBaseFare() {
        return baseFare;
    }

    public VNATax getTaxes() {
        return taxes;
    }

    public VNATotaFare getTotalFare() {
        return totalFare;
    }

    public void setPassengerTypeQuantity(VNAPassengerTypeQuantity passengerTypeQuantity) {
        this.passengerTypeQuantity = passengerTypeQuantity;
    }

    public void setBaseFare(VNATotaFare baseFare) {
        this.baseFare = baseFare;
    }

    public void setTaxes(VNATax taxes) {
        this.taxes = taxes;
    }

    public void setTotalFare(VNATotaFare totalFare) {
        this.totalFare = totalFare;
    }
}
