/*
 * Write-only holder of a single int BookingType; an unset value is still serialized, as 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoKhuyenMaiUserInfo implements Serializable {
    @SerializedName("BookingType")
    private int BookingType;

    public void setBookingType(int BookingType) {
        this.BookingType = BookingType;
    }
}
