/*
 * Represents one flight option as an ordered list of segments plus the fare classes offered for
 * it. The start and arrival segments are picked by position in the list, and the lowest fare is
 * found by parsing each brand class price.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineFlightTicket implements Serializable {
    private ArrayList<VietnamAirlineBrandClass> brandClassList;
    private ArrayList<VietnamAirlineFlightSegment> flightSegmentList;
    private String sequenceNumber;

    public VietnamAirlineFlightSegment getArrivedSegment() {
        // Returns the last segment of the list. An empty list throws IndexOutOfBoundsException,
        // and an unset list throws NullPointerException.
        return this.flightSegmentList.get(this.flightSegmentList.size() - 1);
    }

    public ArrayList<VietnamAirlineBrandClass> getBrandClassList() {
        return this.brandClassList;
    }

    public ArrayList<VietnamAirlineFlightSegment> getFlightSegmentList() {
        return this.flightSegmentList;
    }

    public int getMinPrice() {
        // Starts from the first price and keeps any smaller one; for prices 1500000, 900000 and
        // 1200000 the result is 900000. An empty list throws IndexOutOfBoundsException.
        int numberSmallest = Integer.parseInt(brandClassList.get(0).getPrice());
        for (int i = 0; i < brandClassList.size(); i++) {
            if (numberSmallest > Integer.parseInt(brandClassList.get(i).getPrice())){
                numberSmallest = Integer.parseInt(brandClassList.get(i).getPrice());
            }
        }
        return numberSmallest;
    }

    public String getSequenceNumber() {
        return this.sequenceNumber;
    }

    public VietnamAirlineFlightSegment getStartSegment() {
        return this.flightSegmentList.get(0);
    }

    public void setBrandClassList(ArrayList<VietnamAirlineBrandClass> brandClassList) {
        this.brandClassList = brandClassList;
    }

    public void setFlightSegmentList(ArrayList<VietnamAirlineFlightSegment> flightSegmentList) {
        this.flightSegmentList = flightSegmentList;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
