/*
 * One ticket entry for the ListVe of VimoAddListTicket, filled through setters; only TicketId can
 * be read back. Every field but BookingCode is an int, so each unset id or number is still
 * serialized as 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoTicket implements Serializable {
    @SerializedName("TicketId")
    private int TicketId;
    /**
     * ChieuDi is an int, while VimoHanhKhach and VimoKhuyenMaiInput use a boolean VeChieuVe, so
     * any value passed between them needs explicit conversion by the caller.
     */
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
    private int DMChoVLId;
    @SerializedName("DMToaVLId")
    private int DMToaVLId;

    public int getTicketId() {
        return TicketId;
    }

    public void setTicketId(int TicketId) {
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

    public void setDMChoVLId(int DMChoVLId) {
        this.DMChoVLId = DMChoVLId;
    }

    public void setDMToaVLId(int DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }
}
