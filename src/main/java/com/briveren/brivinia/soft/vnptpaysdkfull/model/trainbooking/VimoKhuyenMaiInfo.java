/*
 * Write-only group of three strings, KenhBanVe, MaCV and BookingCode, nested by
 * VimoKhuyenMaiInputData under InputKhuyenMaiInfo; unset fields stay null and are left out of the
 * JSON under Gson's default settings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoKhuyenMaiInfo implements Serializable {
    @SerializedName("KenhBanVe")
    private String KenhBanVe;
    @SerializedName("MaCV")
    private String MaCV;
    @SerializedName("BookingCode")
    private String BookingCode;

    public void setKenhBanVe(String KenhBanVe) {
        this.KenhBanVe = KenhBanVe;
    }

    public void setMaCV(String MaCV) {
        this.MaCV = MaCV;
    }

    public void setBookingCode(String BookingCode) {
        this.BookingCode = BookingCode;
    }
}
