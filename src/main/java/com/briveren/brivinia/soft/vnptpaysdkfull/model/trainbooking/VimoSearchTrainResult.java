/*
 * Search response holding a BookingCode string and the ListTau list of VimoTrain entries, both
 * read-only; the list is returned by reference and is null if absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VimoSearchTrainResult implements Serializable {
    @SerializedName("BookingCode")
    private String BookingCode;
    @SerializedName("ListTau")
    private ArrayList<VimoTrain> ListTau;

    public String getBookingCode() {
        return BookingCode;
    }

    public ArrayList<VimoTrain> getListTau() {
        return ListTau;
    }
}
