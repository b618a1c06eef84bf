/*
 * Holds a per-fare price breakdown with the same field names as PriceDetailSearchFlyObject, but
 * every amount is a whole-number long: base price, fee, airport fee and service fee for adult,
 * child and infant, plus discount, total tax and total. Only the implicit no-argument constructor
 * exists, so every amount starts at 0 and the ticket class at null until its setter runs. Nothing
 * here computes totals from the parts.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PricesObject implements Serializable {

    private long Id;
    private String TicketClass;
    /**
     * Amounts hold whole units only. Copying from the double-based breakdown needs a cast that
     * truncates, e.g. 999.9 becomes 999. Sums of long values never round, but they overflow past
     * about 9.2e18.
     */
    private long BasePriceAdult;
    private long BasePriceChild;
    private long BasePriceInf;
    private long FeeAdult;
    private long FeeChild;
    private long FeeInf;
    private long AirportFeeAdult;
    private long AirportFeeChild;
    private long AirportFeeInf;
    private long ServiceFeeAdult;
    private long ServiceFeeChild;
    private long ServiceFeeInf;
    /**
     * Kept apart from TotalPrice, and this class never applies it.
     */
    private long Discount;
    private long TotalTaxPrice;
    /**
     * A total of 0 cannot be told apart from an unset value, because 0 is also the default for
     * long.
     */
    private long TotalPrice;

    public long getAirportFeeAdult() {
        return AirportFeeAdult;
    }

    public long getAirportFeeChild() {
        return AirportFeeChild;
    }

    public long getAirportFeeInf() {
        return AirportFeeInf;
    }

    public long getBasePriceAdult() {
        return BasePriceAdult;
    }

    public long getBasePriceChild() {
        return BasePriceChild;
    }

    public long getBasePriceInf() {
        return BasePriceInf;
    }

    public long getDiscount() {
        return Discount;
    }

    public long getFeeAdult() {
        return FeeAdult;
    }

    public long getFeeChild() {
        return FeeChild;
    }

    public long getFeeInf() {
        return FeeInf;
    }

    public long getId() {
        return Id;
    }

    public long getServiceFeeAdult() {
        return ServiceFeeAdult;
    }

    public long getServiceFeeChild() {
        return ServiceFeeChild;
    }

    public long getServiceFeeInf() {
        return ServiceFeeInf;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public long getTotalPrice() {
        return TotalPrice;
    }

    public long getTotalTaxPrice() {
        return TotalTaxPrice;
    }

    public void setAirportFeeAdult(long AirportFeeAdult) {
        this.AirportFeeAdult = AirportFeeAdult;
    }

    public void setAirportFeeChild(long AirportFeeChild) {
        this.AirportFeeChild = AirportFeeChild;
    }

    public void setAirportFeeInf(long AirportFeeInf) {
        this.AirportFeeInf = AirportFeeInf;
    }

    public void setBasePriceAdult(long BasePriceAdult) {
        this.BasePriceAdult = BasePriceAdult;
    }

    public void setBasePriceChild(long BasePriceChild) {
        this.BasePriceChild = BasePriceChild;
    }

    public void setBasePriceInf(long BasePriceInf) {
        this.BasePriceInf = BasePriceInf;
    }

    public void setDiscount(long Discount) {
        this.Discount = Discount;
    }

    public void setFeeAdult(long FeeAdult) {
        this.FeeAdult = FeeAdult;
    }

    public void setFeeChild(long FeeChild) {
        this.FeeChild = FeeChild;
    }

    public void setFeeInf(long FeeInf) {
        this.FeeInf = FeeInf;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setServiceFeeAdult(long ServiceFeeAdult) {
        this.ServiceFeeAdult = ServiceFeeAdult;
    }

    public void setServiceFeeChild(long ServiceFeeChild) {
        this.ServiceFeeChild = ServiceFeeChild;
    }

    public void setServiceFeeInf(long ServiceFeeInf) {
        this.ServiceFeeInf = ServiceFeeInf;
    }

    public void setTicketClass(String TicketClass) {
        this.TicketClass = TicketClass;
    }

    public void setTotalPrice(long TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public void setTotalTaxPrice(long TotalTaxPrice) {
        this.TotalTaxPrice = TotalTaxPrice;
    }

    @Override
    public String toString() {
        // Unlike the other models' toString, this prints every field and quotes the ticket class,
        // so a null class shows as 'null' inside quotes.
        return "PricesObject{" + "Id=" + Id + ", TicketClass='" + TicketClass + '\'' + ", BasePriceAdult=" + BasePriceAdult + ", BasePriceChild=" + BasePriceChild + ", BasePriceInf=" + BasePriceInf + ", FeeAdult=" + FeeAdult + ", FeeChild=" + FeeChild + ", FeeInf=" + FeeInf + ", AirportFeeAdult=" + AirportFeeAdult + ", AirportFeeChild=" + AirportFeeChild + ", AirportFeeInf=" + AirportFeeInf + ", ServiceFeeAdult=" + ServiceFeeAdult + ", ServiceFeeChild=" + ServiceFeeChild + ", ServiceFeeInf=" + ServiceFeeInf + ", Discount=" + Discount + ", TotalTaxPrice=" + TotalTaxPrice + ", TotalPrice=" + TotalPrice + '}';
    }

}
