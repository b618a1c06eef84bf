/*
 * Pairs an airline with a whole-number price as a Serializable bean. price defaults to 0 and
 * airline to null until set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PriceDetailCreateOrderObject implements Serializable {

    private String airline;
    private long price;

    public String getAirline() {
        return airline;
    }

    public long getPrice() {
        return price;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "PriceDetailCreateOrderObject{" + "airline=" + airline + ", price=" + price + '}';
    }

}
