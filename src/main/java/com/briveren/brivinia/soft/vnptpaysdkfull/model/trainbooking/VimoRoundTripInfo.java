/*
 * Same shape as VimoOneWayInfo but with two Calendars, StartDate1 and StartDate2; nothing checks
 * that one falls after the other or that NumberPassenger is positive.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Calendar;

public class VimoRoundTripInfo implements Serializable {
    /**
     * Both Calendars are kept by reference, so reusing one instance for both dates makes them
     * change together.
     */
    @SerializedName("StartDate1")
    private Calendar StartDate1;
    @SerializedName("StartDate2")
    private Calendar StartDate2;
    @SerializedName("NumberPassenger")
    private int NumberPassenger;

    public Calendar getStartDate1() {
        return StartDate1;
    }

    public void setStartDate1(Calendar StartDate1) {
        this.StartDate1 = StartDate1;
    }

    public Calendar getStartDate2() {
        return StartDate2;
    }

    public void setStartDate2(Calendar StartDate2) {
        this.StartDate2 = StartDate2;
    }

    public int getNumberPassenger() {
        return NumberPassenger;
    }

    public void setNumberPassenger(int NumberPassenger) {
        this.NumberPassenger = NumberPassenger;
    }
}
