/*
 * Holds the four string values of a train search request, read and written through plain getters
 * and setters and mapped by Gson to JSON keys identical to the field names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SearchTrainRequestContent implements Serializable {
    @SerializedName("MaGaDi")
    private String MaGaDi;
    @SerializedName("MaGaDen")
    private String MaGaDen;
    @SerializedName("NgayDi")
    private String NgayDi;
    /**
     * BookingCode can be left unset: it then stays null and, under Gson's default settings, is
     * dropped from the JSON rather than written as null.
     */
    @SerializedName("BookingCode")
    private String BookingCode;

    public String getMaGaDi() {
        return MaGaDi;
    }

    public void setMaGaDi(String MaGaDi) {
        this.MaGaDi = MaGaDi;
    }

    public String getMaGaDen() {
        return MaGaDen;
    }

    public void setMaGaDen(String MaGaDen) {
        this.MaGaDen = MaGaDen;
    }

    public String getNgayDi() {
        return NgayDi;
    }

    public void setNgayDi(String NgayDi) {
        this.NgayDi = NgayDi;
    }

    public String getBookingCode() {
        return BookingCode;
    }

    public void setBookingCode(String BookingCode) {
        this.BookingCode = BookingCode;
    }
}
