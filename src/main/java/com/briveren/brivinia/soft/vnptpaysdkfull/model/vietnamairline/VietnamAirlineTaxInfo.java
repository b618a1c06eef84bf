/*
 * Holds one tax line with a code, name and amount. The constructor sets only code and name, so
 * taxAmount stays 0 until setTaxAmount is called.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

public class VietnamAirlineTaxInfo {
    /**
     * A whole-number amount stored as an int; this class has no currency field.
     */
    private int taxAmount;
    private String taxCode;
    private String taxName;

    public VietnamAirlineTaxInfo(String taxCode, String taxName) {
        this.taxCode = taxCode;
        this.taxName = taxName;
    }

    public int getTaxAmount() {
        return this.taxAmount;
    }

    public String getTaxCode() {
        return this.taxCode;
    }

    public String getTaxName() {
        return this.taxName;
    }

    public void setTaxAmount(int taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }
}
