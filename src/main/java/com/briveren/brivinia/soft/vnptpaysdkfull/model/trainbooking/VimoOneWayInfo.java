/*
 * Holds a start Calendar and a passenger count, both readable and writable with no checks on
 * either.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Calendar;

public class VimoOneWayInfo implements Serializable {
    /**
     * Gson writes a Calendar as an object of year, month, dayOfMonth, hourOfDay, minute and
     * second, with month zero-based: 5 March gives month 2. The Calendar is stored by reference,
     * so later changes by the caller show here.
     */
    @SerializedName("StartDate")
    private Calendar StartDate;
    @SerializedName("NumberPassenger")
    private int NumberPassenger;

    public Calendar getStartDate() {
        return StartDate;
    }

    public void setStartDate(Calendar StartDate) {
        this.StartDate = StartDate;
    }

    public int getNumberPassenger() {
        return NumberPassenger;
    }

    public void setNumberPassenger(int NumberPassenger) {
        this.NumberPassenger = NumberPassenger;
    }
}
