/*
 * Holds a fare breakdown as a Serializable bean: a ticket class and id, then base price, fee,
 * airport fee and service fee, each split into adult, child and infant values, followed by a
 * discount, total tax and total. It does no arithmetic, so nothing here keeps TotalTaxPrice or
 * TotalPrice consistent with the parts. Values are doubles, unlike the long fields of
 * PricesObject, which has the same set of names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PriceDetailSearchFlyObject implements Serializable {

    private long Id;
    private String TicketClass;
    /**
     * Adult, child and infant values are kept in parallel fields and never combined here, so the
     * caller must compute any per-booking total.
     */
    private double BasePriceAdult;
    private double BasePriceChild;
    private double BasePriceInf;
    private double FeeAdult;
    private double FeeChild;
    private double FeeInf;
    private double AirportFeeAdult;
    private double AirportFeeChild;
    private double AirportFeeInf;
    private double ServiceFeeAdult;
    private double ServiceFeeChild;
    private double ServiceFeeInf;
    /**
     * Stored as given with no sign rule. Nothing in this class subtracts it from TotalPrice.
     */
    private double Discount;
    private double TotalTaxPrice;
    /**
     * double is binary floating point, so sums of these values can carry rounding error, e.g. 0.1
     * + 0.2 gives 0.30000000000000004. Round before comparing or displaying amounts.
     */
    private double TotalPrice;

    public PriceDetailSearchFlyObject() {
    }

    /**
     * Takes every field in declaration order. Fifteen of the parameters are double, so swapping
     * two of them still compiles; match positions carefully.
     */
    public PriceDetailSearchFlyObject(long Id, String TicketClass, double BasePriceAdult, double BasePriceChild, double BasePriceInf, double FeeAdult, double FeeChild, double FeeInf, double AirportFeeAdult, double AirportFeeChild, double AirportFeeInf, double ServiceFeeAdult, double ServiceFeeChild, double ServiceFeeInf, double Discount, double TotalTaxPrice, double TotalPrice) {
        this.Id = Id;
        this.TicketClass = TicketClass;
        this.BasePriceAdult = BasePriceAdult;
        this.BasePriceChild = BasePriceChild;
        this.BasePriceInf = BasePriceInf;
        this.FeeAdult = FeeAdult;
        this.FeeChild = FeeChild;
        this.FeeInf = FeeInf;
        this.AirportFeeAdult = AirportFeeAdult;
        this.AirportFeeChild = AirportFeeChild;
        this.AirportFeeInf = AirportFeeInf;
        this.ServiceFeeAdult = ServiceFeeAdult;
        this.ServiceFeeChild = ServiceFeeChild;
        this.ServiceFeeInf = ServiceFeeInf;
        this.Discount = Discount;
        this.TotalTaxPrice = TotalTaxPrice;
        this.TotalPrice = TotalPrice;
    }

    public double getAirportFeeAdult() {
        return AirportFeeAdult;
    }

    public double getAirportFeeChild() {
        return AirportFeeChild;
    }

    public double getAirportFeeInf() {
        return AirportFeeInf;
    }

    public double getBasePriceAdult() {
        return BasePriceAdult;
    }

    public double getBasePriceChild() {
        return BasePriceChild;
    }

    public double getBasePriceInf() {
        return BasePriceInf;
    }

    public double getDiscount() {
        return Discount;
    }

    public double getFeeAdult() {
        return FeeAdult;
    }

    public double getFeeChild() {
        return FeeChild;
    }

    public double getFeeInf() {
        return FeeInf;
    }

    public long getId() {
        return Id;
    }

    public double getServiceFeeAdult() {
        return ServiceFeeAdult;
    }

    public double getServiceFeeChild() {
        return ServiceFeeChild;
    }

    public double getServiceFeeInf() {
        return ServiceFeeInf;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public double getTotalTaxPrice() {
        return TotalTaxPrice;
    }

    public void setAirportFeeAdult(double AirportFeeAdult) {
        this.AirportFeeAdult = AirportFeeAdult;
    }

    public void setAirportFeeChild(double AirportFeeChild) {
        this.AirportFeeChild = AirportFeeChild;
    }

    public void setAirportFeeInf(double AirportFeeInf) {
        this.AirportFeeInf = AirportFeeInf;
    }

    public void setBasePriceAdult(double BasePriceAdult) {
        this.BasePriceAdult = BasePriceAdult;
    }

    public void setBasePriceChild(double BasePriceChild) {
        this.BasePriceChild = BasePriceChild;
    }

    public void setBasePriceInf(double BasePriceInf) {
        this.BasePriceInf = BasePriceInf;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public void setFeeAdult(double FeeAdult) {
        this.FeeAdult = FeeAdult;
    }

    public void setFeeChild(double FeeChild) {
        this.FeeChild = FeeChild;
    }

    public void setFeeInf(double FeeInf) {
        this.FeeInf = FeeInf;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setServiceFeeAdult(double ServiceFeeAdult) {
        this.ServiceFeeAdult = ServiceFeeAdult;
    }

    public void setServiceFeeChild(double ServiceFeeChild) {
        this.ServiceFeeChild = ServiceFeeChild;
    }

    public void setServiceFeeInf(double ServiceFeeInf) {
        this.ServiceFeeInf = ServiceFeeInf;
    }

    public void setTicketClass(String TicketClass) {
        this.TicketClass = TicketClass;
    }

    public void setTotalPrice(double TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public void setTotalTaxPrice(double TotalTaxPrice) {
        this.TotalTaxPrice = TotalTaxPrice;
    }

    @Override
    public String toString() {
        // Prints only the ticket class, id and total, so the per-passenger components never appear
        // in the output.
        return "PriceDetail{" + "TicketClass=" + TicketClass + ", Id=" + Id + ", TotalPrice=" + TotalPrice + ", TotalPrice=" + TotalPrice + '}';
    }

}
