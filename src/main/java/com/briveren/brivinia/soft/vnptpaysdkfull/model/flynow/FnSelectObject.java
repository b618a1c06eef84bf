/*
 * Records a flight selection as six numbers: a UID, ids and price ids for the outbound and inbound
 * legs, and an int itinerary type. It only stores and returns them, and the no-argument
 * constructor leaves every value at 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class FnSelectObject implements Serializable {
    private long UID;
    private long OutboundID;
    private long OutboundPriceID;
    private int ItineraryType;
    private long InboundID;
    private long InboundPriceID;

    /**
     * Arguments run outbound first, then itineraryType, then inbound. Every id is a long, so
     * swapping two of them still compiles and stores the wrong values silently.
     */
    public FnSelectObject(long UID, long outboundID, long outboundPriceID, int itineraryType, long inboundID, long inboundPriceID) {
        this.UID = UID;
        OutboundID = outboundID;
        OutboundPriceID = outboundPriceID;
        ItineraryType = itineraryType;
        InboundID = inboundID;
        InboundPriceID = inboundPriceID;
    }

    public FnSelectObject() {
    }

    public long getInboundID() {
        return InboundID;
    }

    public long getInboundPriceID() {
        return InboundPriceID;
    }

    public int getItineraryType() {
        return ItineraryType;
    }

    public long getOutboundID() {
        return OutboundID;
    }

    public long getOutboundPriceID() {
        return OutboundPriceID;
    }

    public long getUID() {
        return UID;
    }

    public void setInboundID(long inboundID) {
        InboundID = inboundID;
    }

    public void setInboundPriceID(long inboundPriceID) {
        InboundPriceID = inboundPriceID;
    }

    public void setItineraryType(int itineraryType) {
        ItineraryType = itineraryType;
    }

    public void setOutboundID(long outboundID) {
        OutboundID = outboundID;
    }

    public void setOutboundPriceID(long outboundPriceID) {
        OutboundPriceID = outboundPriceID;
    }

    public void setUID(long UID) {
        this.UID = UID;
    }

    /**
     * Prints all six values as plain numbers, 0 for any that were never set.
     */
    @Override
    public String toString() {
        return "FnSelectObject{" +
                "UID=" + UID +
                ", OutboundID=" + OutboundID +
                ", OutboundPriceID=" + OutboundPriceID +
                ", ItineraryType=" + ItineraryType +
                ", InboundID=" + InboundID +
                ", InboundPriceID=" + InboundPriceID +
                '}';
    }
}
