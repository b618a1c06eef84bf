package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoTicket implements Serializable {
    @SerializedName("TicketId")
    private String TicketId;
    @SerializedName("ChieuDi")
    private int ChieuDi;
    @SerializedName("DMTauVLId")
    private int DMTauVLId;
    @SerializedName("DMTauId")
    private int DMTauId;
    @SerializedName("Ngay")
    private int Ngay;
    @SerializedName("BookingCode")
    private String BookingCode;
    @SerializedName("DMChoVLId")
    private String DMChoVLId;
    @SerializedName("DMToaVLId")
    private String DMToaVLId;

    public String getTicketId() {
        return TicketId;
    }

    public void setTicketId(String TicketId) {
        this.TicketId = TicketId;
    }

    public void setChieuDi(int ChieuDi) {
        this.ChieuDi = ChieuDi;
    }

    public void setDMTauVLId(int DMTauVLId) {
        this.DMTauVLId = DMTauVLId;
    }

    public void setDMTauId(int DMTauId) {
        this.DMTauId = DMTauId;
    }

    public void setNgay(int Ngay) {
        this.Ngay = Ngay;
    }

    public void setBookingCode(String BookingCode) {
        this.BookingCode = BookingCode;
    }

    public void setDMChoVLId(String DMChoVLId) {
        this.DMChoVLId = DMChoVLId;
    }

    public void setDMToaVLId(String DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }

}
