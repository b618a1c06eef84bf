/*
 * Request body for saving a booking: a CongTT string, a VimoBookingPersion and an untyped
 * HanhKhachs list. HanhKhachs has only a getter and starts null on a new object; for Java
 * serialization its elements must themselves be Serializable, which List<Object> does not enforce.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VimoSaveBookingData implements Serializable {
    @SerializedName("HanhKhachs")
    private List<Object> HanhKhachs;
    @SerializedName("CongTT")
    private String CongTT;
    @SerializedName("BookingPerson")
    private VimoBookingPersion BookingPerson;

    public List<Object> getHanhKhachs() {
        return HanhKhachs;
    }

    public void setCongTT(String CongTT) {
        this.CongTT = CongTT;
    }

    public void setBookingPerson(VimoBookingPersion BookingPerson) {
        this.BookingPerson = BookingPerson;
    }
}
