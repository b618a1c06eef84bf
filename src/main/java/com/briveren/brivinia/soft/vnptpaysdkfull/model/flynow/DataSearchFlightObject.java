/*
 * Holds one flight search result: route endpoints, a combination rule, a source price, a transit
 * limit, and outbound and inbound flight lists with per-day price lists. It can be passed either
 * as Serializable or as Parcelable. The Parcelable path writes and reads only SourcePrice and
 * MaxTransit, so after a Parcel round trip every other field is null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataSearchFlightObject implements Serializable, Parcelable {
    /**
     * The field has the same name as its type RuleCombine; in setRuleCombine the parameter type is
     * written with its full package name.
     */
    private RuleCombine RuleCombine;
    private String SourcePrice;
    private DepartureObject Departure;
    private ArrivalObject Arrival;
    private int MaxTransit;
    private List<ListPriceDayOutboundObject> ListPriceDayOutbound;
    private List<OutboundObject> Outbound;
    private List<ListPriceDayInboundObject> ListPriceDayInbound;
    private List<InboundObject> Inbound;

    /**
     * Reads SourcePrice then MaxTransit, the same order writeToParcel writes them; any other order
     * would read the wrong values.
     */
    public DataSearchFlightObject(Parcel in) {
        this.SourcePrice = in.readString();
        this.MaxTransit = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the object from a Parcel;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DataSearchFlightObject> CREATOR = new Creator<DataSearchFlightObject>() {
        @Override
        public DataSearchFlightObject createFromParcel(Parcel in) {
            return new DataSearchFlightObject(in);
        }

        @Override
        public DataSearchFlightObject[] newArray(int size) {
            return new DataSearchFlightObject[size];
        }
    };

    public DataSearchFlightObject() {
    }

    public ArrivalObject getArrival() {
        return Arrival;
    }

    public DepartureObject getDeparture() {
        return Departure;
    }

    public List<InboundObject> getInbound() {
        return Inbound;
    }

    public List<ListPriceDayInboundObject> getListPriceDayInbound() {
        return ListPriceDayInbound;
    }

    public List<ListPriceDayOutboundObject> getListPriceDayOutbound() {
        return ListPriceDayOutbound;
    }

    public int getMaxTransit() {
        return MaxTransit;
    }

    public List<OutboundObject> getOutbound() {
        return Outbound;
    }

    public RuleCombine getRuleCombine() {
        return RuleCombine;
    }

    public String getSourcePrice() {
        return SourcePrice;
    }

    public void setArrival(ArrivalObject arrival) {
        Arrival = arrival;
    }

    public void setDeparture(DepartureObject departure) {
        Departure = departure;
    }

    public void setInbound(List<InboundObject> inbound) {
        Inbound = inbound;
    }

    public void setListPriceDayInbound(List<ListPriceDayInboundObject> listPriceDayInbound) {
        ListPriceDayInbound = listPriceDayInbound;
    }

    public void setListPriceDayOutbound(List<ListPriceDayOutboundObject> listPriceDayOutbound) {
        ListPriceDayOutbound = listPriceDayOutbound;
    }

    public void setMaxTransit(int maxTransit) {
        MaxTransit = maxTransit;
    }

    public void setOutbound(List<OutboundObject> outbound) {
        Outbound = outbound;
    }

    public void setRuleCombine(com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.RuleCombine ruleCombine) {
        RuleCombine = ruleCombine;
    }

    public void setSourcePrice(String sourcePrice) {
        SourcePrice = sourcePrice;
    }

    @Override
    public String toString() {
        return "DataSearchFlightObject{" +
                "RuleCombine=" + RuleCombine +
                ", SourcePrice=" + SourcePrice +
                ", Departure=" + Departure +
                ", Arrival=" + Arrival +
                ", MaxTransit=" + MaxTransit +
                ", ListPriceDayOutbound=" + ListPriceDayOutbound +
                ", Outbound=" + Outbound +
                ", ListPriceDayInbound=" + ListPriceDayInbound +
                ", Inbound=" + Inbound +
                '}';
    }

    /**
     * 0 means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. A field added to the parcel has to be written here and read
     * in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.SourcePrice);
        parcel.writeInt(this.MaxTransit);
    }
}
