/*
 * Query for seats in one wagon, built through setters only. With no getters, its values leave the
 * object only through Gson's field mapping. An int id that is never set is still written as 0,
 * because primitives are always serialized.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SearchSeatByWagonObject implements Serializable {
    @SerializedName("DMTauId")
    private int DMTauId;
    @SerializedName("LoaiCho")
    private String LoaiCho;
    @SerializedName("BookingCode")
    private String BookingCode;
    @SerializedName("DMToaVLId")
    private int DMToaVLId;

    public void setDMTauId(int DMTauId) {
        this.DMTauId = DMTauId;
    }

    public void setLoaiCho(String LoaiCho) {
        this.LoaiCho = LoaiCho;
    }

    public void setBookingCode(String BookingCode) {
        this.BookingCode = BookingCode;
    }

    public void setDMToaVLId(int DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }
}
