/*
 * Write-only description of one ticket for a KhuyenMai request, built through setters and then
 * serialized by Gson; there are no getters, so values leave the object only through serialization.
 * It mixes String codes with int amounts and ids, and several keys match those of Seat and
 * VimoHanhKhach.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoKhuyenMaiInput implements Serializable {
    /**
     * RefTicketID is the only boxed field: leaving it null drops the key under Gson's default
     * settings, while any int, including 0, is written out.
     */
    @SerializedName("RefTicketID")
    private Integer RefTicketID;
    /**
     * VeChieuVe defaults to false and is always written, so an unset flag cannot be told apart
     * from an explicit false.
     */
    @SerializedName("VeChieuVe")
    private boolean VeChieuVe;
    @SerializedName("LoaiCho")
    private String LoaiCho;
    @SerializedName("ToaSo")
    private String ToaSo;
    @SerializedName("ToaXe")
    private String ToaXe;
    @SerializedName("ChoSo")
    private int ChoSo;
    @SerializedName("TicketID")
    private int TicketID;
    @SerializedName("GiaVe")
    private int GiaVe;
    @SerializedName("MaGaDi")
    private String MaGaDi;
    @SerializedName("MaGaDen")
    private String MaGaDen;
    @SerializedName("MaPT")
    private int MaPT;
    @SerializedName("MacTau")
    private String MacTau;
    /**
     * NgayDi, NgayXP and GioDi are Strings with no format check here, so whatever text is set is
     * sent unchanged.
     */
    @SerializedName("NgayDi")
    private String NgayDi;
    @SerializedName("NgayXP")
    private String NgayXP;
    @SerializedName("GaDenKM")
    private int GaDenKM;
    @SerializedName("GaDiKM")
    private int GaDiKM;
    @SerializedName("GioDi")
    private String GioDi;

    public void setRefTicketID(Integer RefTicketID) {
        this.RefTicketID = RefTicketID;
    }

    public void setVeChieuVe(boolean VeChieuVe) {
        this.VeChieuVe = VeChieuVe;
    }

    public void setLoaiCho(String LoaiCho) {
        this.LoaiCho = LoaiCho;
    }

    public void setToaSo(String ToaSo) {
        this.ToaSo = ToaSo;
    }

    public void setToaXe(String ToaXe) {
        this.ToaXe = ToaXe;
    }

    public void setChoSo(int ChoSo) {
        this.ChoSo = ChoSo;
    }

    public void setTicketID(int TicketID) {
        this.TicketID = TicketID;
    }

    public void setGiaVe(int GiaVe) {
        this.GiaVe = GiaVe;
    }

    public void setMaGaDi(String MaGaDi) {
        this.MaGaDi = MaGaDi;
    }

    public void setMaGaDen(String MaGaDen) {
        this.MaGaDen = MaGaDen;
    }

    public void setMaPT(int MaPT) {
        this.MaPT = MaPT;
    }

    public void setMacTau(String MacTau) {
        this.MacTau = MacTau;
    }

    public void setNgayDi(String NgayDi) {
        this.NgayDi = NgayDi;
    }

    public void setNgayXP(String NgayXP) {
        this.NgayXP = NgayXP;
    }

    public void setGaDenKM(int GaDenKM) {
        this.GaDenKM = GaDenKM;
    }

    public void setGaDiKM(int GaDiKM) {
        this.GaDiKM = GaDiKM;
    }

    public void setGioDi(String GioDi) {
        this.GioDi = GioDi;
    }
}
