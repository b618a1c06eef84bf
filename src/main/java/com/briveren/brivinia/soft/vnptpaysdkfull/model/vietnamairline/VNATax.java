/*
 * Holds the taxes of a fare: a total amount as a string and the list of VNATaxDetail items. The
 * total is stored as given and is not summed from the list here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VNATax implements Serializable {
    private String totalAmount;
    private ArrayList<VNATaxDetail> tax;

    public ArrayList<VNATaxDetail> getTax() {
        return tax;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTax(ArrayList<VNATaxDetail> tax) {
        this.tax = tax;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
