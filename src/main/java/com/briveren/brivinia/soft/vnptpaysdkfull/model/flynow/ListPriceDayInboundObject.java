package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ListPriceDayInboundObject implements Serializable {

    private String Date;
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
        return "ListPriceDayInboundObject{" + "AirlineName=" + AirlineName + ", Date=" + Date + ", Price=" + Price + '}';
    }

}
