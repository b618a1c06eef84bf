/*
 * Describes one seat as Gson reads it from a response, mostly through getters, though ChoSo,
 * Status, DMToaXeVatLyId and seatDesc are public and can also be assigned directly. Status is a
 * nested SeatStatus object rather than a number.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Seat implements Serializable {
    @SerializedName("ChoSo")
    public int ChoSo;
    @SerializedName("ToaSo")
    private String ToaSo;
    @SerializedName("LoaiCho")
    private String LoaiCho;
    @SerializedName("ToaXe")
    private String ToaXe;
    @SerializedName("TicketId")
    private int TicketId;
    @SerializedName("GiaVe")
    private int GiaVe;
    @SerializedName("SeatDesc")
    private String SeatDesc;
    @SerializedName("Status")
    public SeatStatus Status;
    @SerializedName("Id")
    private int Id;
    @SerializedName("DMToaXeVatLyId")
    public int DMToaXeVatLyId;
    /**
     * Key seatDesc differs from SeatDesc only in case; Gson matches keys case-sensitively, so the
     * two land in separate fields and getSeatDesc returns only the capitalised one.
     */
    @SerializedName("seatDesc")
    public String seatDesc;
    @SerializedName("DMLoaiChoId")
    private String DMLoaiChoId;
    @SerializedName("BaoHiem")
    private int BaoHiem;

    public int getChoSo() {
        return ChoSo;
    }

    public String getToaSo() {
        return ToaSo;
    }

    public String getLoaiCho() {
        return LoaiCho;
    }

    public String getToaXe() {
        return ToaXe;
    }

    public int getTicketId() {
        return TicketId;
    }

    public int getGiaVe() {
        return GiaVe;
    }

    public String getSeatDesc() {
        return SeatDesc;
    }

    /**
     * Null when the response carries no Status object, so callers must check before reading its
     * Status value.
     */
    public SeatStatus getStatus() {
        return Status;
    }

    public int getId() {
        return Id;
    }

    public int getDMToaXeVatLyId() {
        return DMToaXeVatLyId;
    }

    public String getDMLoaiChoId() {
        return DMLoaiChoId;
    }

    public int getBaoHiem() {
        return BaoHiem;
    }
}
