/*
 * Booking details: the VimoBookingPersion under BookingPerson and a list of BookingInfo, both
 * public fields read directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BookingDetailInfor implements Serializable {
    @SerializedName("BookingPerson")
    public VimoBookingPersion BookingPerson;
    @SerializedName("BookingInfos")
    public List<BookingInfo> BookingInfos;
}
