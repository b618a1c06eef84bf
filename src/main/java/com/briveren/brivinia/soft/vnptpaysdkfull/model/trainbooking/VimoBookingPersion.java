/*
 * Person data for a booking; HoTen, SoGiayTo, Email and Mobile are public and are set by direct
 * assignment, while CongTy, MST and DiaChi have only getters and receive values only through Gson
 * deserialization. Direct writes to the public fields go straight into the serialized output.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoBookingPersion implements Serializable {
    @SerializedName("HoTen")
    public String HoTen;
    @SerializedName("SoGiayTo")
    public String SoGiayTo;
    @SerializedName("Email")
    public String Email;
    @SerializedName("Mobile")
    public String Mobile;
    @SerializedName("CongTy")
    private String CongTy;
    @SerializedName("MST")
    private String MST;
    @SerializedName("DiaChi")
    private String DiaChi;

    public String getHoTen() {
        return HoTen;
    }

    public String getSoGiayTo() {
        return SoGiayTo;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getCongTy() {
        return CongTy;
    }

    public String getMST() {
        return MST;
    }

    public String getDiaChi() {
        return DiaChi;
    }
}
