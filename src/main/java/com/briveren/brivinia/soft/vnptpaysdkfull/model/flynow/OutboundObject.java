/*
 * Describes one flight option as a Serializable bean: numeric identifiers, a list of
 * SegmentsObject legs, whole-number totals and discount, a total-time string and a
 * PriceDetailSearchFlyObject breakdown. Per-segment fares sit in each segment's PricesObject list,
 * while the option-wide breakdown sits in PriceDetail. No field is derived from another here, and
 * totals are stored exactly as set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class OutboundObject implements Serializable {

    private long UId;
    private long Id;
    private long GroupCode;
    /**
     * The list reference is stored and returned as is, so changes made through getSegments affect
     * this object. It is null unless set.
     */
    private List<SegmentsObject> Segments;
    /**
     * The full constructor does not take this field, so it stays 0 until setPriceNotFee is called.
     */
    private long priceNotFee;
    /**
     * These amounts are long while PriceDetailSearchFlyObject uses double. Copying a value from
     * the breakdown needs an explicit narrowing cast, which drops the fraction, e.g. 1250.75
     * becomes 1250.
     */
    private long TotalPrice;
    private long TotalDiscount;
    private String TotalTime;
    private PriceDetailSearchFlyObject PriceDetail;

    public OutboundObject() {
    }

    public OutboundObject(long UId, long Id, long GroupCode, List<SegmentsObject> Segments, long TotalPrice, long TotalDiscount, String TotalTime, PriceDetailSearchFlyObject PriceDetail) {
        this.UId = UId;
        this.Id = Id;
        this.GroupCode = GroupCode;
        this.Segments = Segments;
        this.TotalPrice = TotalPrice;
        this.TotalDiscount = TotalDiscount;
        this.TotalTime = TotalTime;
        this.PriceDetail = PriceDetail;
    }

    public long getGroupCode() {
        return GroupCode;
    }

    public long getId() {
        return Id;
    }

    public PriceDetailSearchFlyObject getPriceDetail() {
        return PriceDetail;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public List<SegmentsObject> getSegments() {
        return Segments;
    }

    public long getTotalDiscount() {
        return TotalDiscount;
    }

    public long getTotalPrice() {
        return TotalPrice;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public long getUId() {
        return UId;
    }

    public void setGroupCode(long GroupCode) {
        this.GroupCode = GroupCode;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setPriceDetail(PriceDetailSearchFlyObject PriceDetail) {
        this.PriceDetail = PriceDetail;
    }

    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }

    public void setSegments(List<SegmentsObject> Segments) {
        this.Segments = Segments;
    }

    public void setTotalDiscount(long TotalDiscount) {
        this.TotalDiscount = TotalDiscount;
    }

    public void setTotalPrice(long TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public void setTotalTime(String TotalTime) {
        this.TotalTime = TotalTime;
    }

    public void setUId(long UId) {
        this.UId = UId;
    }

    @Override
    public String toString() {
        // Leaves out priceNotFee. Nested segments and the price detail print through their own
        // toString methods.
        return "OutboundObject{" + "UId=" + UId + ", Id=" + Id + ", GroupCode=" + GroupCode + ", Segments=" + Segments + ", TotalPrice=" + TotalPrice + ", TotalDiscount=" + TotalDiscount + ", TotalTime=" + TotalTime + ", PriceDetail=" + PriceDetail + '}';
    }

}
