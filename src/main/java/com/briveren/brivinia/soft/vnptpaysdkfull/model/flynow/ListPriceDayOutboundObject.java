/*
 * Holds one entry that pairs a date string with a price and an airline name, as a plain
 * Serializable bean with no logic.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ListPriceDayOutboundObject implements Serializable {

    private String Date;
    /**
     * Boxed Float, so the price can be null when absent. Unboxing it into a float without a null
     * check throws NullPointerException.
     */
    private Float Price;
    private String AirlineName;

    public String getAirlineName() {
        return AirlineName;
    }

    public String getDate() {
        return Date;
    }

    public Float getPrice() {
        return Price;
    }

    public void setAirlineName(String AirlineName) {
        this.AirlineName = AirlineName;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setPrice(Float Price) {
        this.Price = Price;
    }

    @Override
    public String toString() {
        return "ListPriceDayOutboundObject{" + "AirlineName=" + AirlineName + ", Date=" + Date + ", Price=" + Price + '}';
    }

}
