/*
 * Seat search reply: a public success flag, false when the key is absent, and a list of ToaXe.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SearchSeatWagonResponse implements Serializable {
    @SerializedName("isSuccess")
    public boolean isSuccess;
    @SerializedName("toaXes")
    public List<ToaXe> toaXes;
}
