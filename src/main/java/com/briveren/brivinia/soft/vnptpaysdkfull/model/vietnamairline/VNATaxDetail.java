/*
 * Describes a single tax line with its ticketing tax code, tax code, name and amount, all kept as
 * strings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VNATaxDetail implements Serializable {
    private String ticketingTaxCode;
    /**
     * The amount is text, so a caller that adds it up must parse it first. Nothing here checks its
     * format.
     */
    private String amount;
    private String taxName;
    private String taxCode;

    public String getAmount() {
        return amount;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public String getTicketingTaxCode() {
        return ticketingTaxCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public void setTicketingTaxCode(String ticketingTaxCode) {
        this.ticketingTaxCode = ticketingTaxCode;
    }
}
