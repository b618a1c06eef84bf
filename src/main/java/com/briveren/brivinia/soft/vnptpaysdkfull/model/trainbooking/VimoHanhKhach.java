/*
 * Builds one passenger entry for Gson to serialize, filled field by field through setters. Only
 * some fields have getters, but Gson writes every field regardless, so a value never set still
 * goes out: 0 for ints, false for VeChieuVe, while null references are dropped under Gson's
 * default settings. Nothing here checks that the values set agree with one another.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VimoHanhKhach implements Serializable {
    @SerializedName("MaPT")
    private int MaPT;
    @SerializedName("SoGiayTo")
    private String SoGiayTo;
    @SerializedName("VeChieuVe")
    private boolean VeChieuVe;
    /**
     * GiaVe, GiamGiaPT, GiamGiaTG, BaoHiem and TienThu are independent ints; nothing here derives
     * TienThu from the others, so each is sent exactly as set.
     */
    @SerializedName("GiaVe")
    private int GiaVe;
    @SerializedName("GiamGiaPT")
    private int GiamGiaPT;
    @SerializedName("GiamGiaTG")
    private int GiamGiaTG;
    @SerializedName("BaoHiem")
    private int BaoHiem;
    @SerializedName("TienThu")
    private int TienThu;
    @SerializedName("HoTen")
    private String HoTen;
    @SerializedName("TicketId")
    private int TicketId;
    @SerializedName("DMChoVLId")
    private int DMChoVLId;
    @SerializedName("DMToaVLId")
    private int DMToaVLId;
    @SerializedName("DMLoaiChoId")
    private String DMLoaiChoId;
    /**
     * ListKhuyenMai uses the same element type that VimoKhuyenMaiDataResult reads back, so
     * received entries can be stored here; the list is kept by reference, not copied.
     */
    @SerializedName("ListKhuyenMai")
    private List<VimoKhuyenMaiApDung> ListKhuyenMai;
    @SerializedName("Signature")
    private String Signature;
    /**
     * RefTicketID is a primitive int here, so an unset value is sent as 0, unlike the nullable
     * Integer under the same key in VimoKhuyenMaiInput.
     */
    @SerializedName("RefTicketID")
    private int RefTicketID;
    @SerializedName("GaDiKM")
    private int GaDiKM;
    @SerializedName("GaDenKM")
    private int GaDenKM;
    @SerializedName("Ngay")
    private int Ngay;
    @SerializedName("DMTauVLId")
    private int DMTauVLId;
    @SerializedName("DMTauId")
    private int DMTauId;

    public int getMaPT() {
        return MaPT;
    }

    public void setMaPT(int MaPT) {
        this.MaPT = MaPT;
    }

    public String getSoGiayTo() {
        return SoGiayTo;
    }

    public void setSoGiayTo(String SoGiayTo) {
        this.SoGiayTo = SoGiayTo;
    }

    public void setVeChieuVe(boolean VeChieuVe) {
        this.VeChieuVe = VeChieuVe;
    }

    public int getGiaVe() {
        return GiaVe;
    }

    public void setGiaVe(int GiaVe) {
        this.GiaVe = GiaVe;
    }

    public int getGiamGiaPT() {
        return GiamGiaPT;
    }

    public void setGiamGiaPT(int GiamGiaPT) {
        this.GiamGiaPT = GiamGiaPT;
    }

    /**
     * GiamGiaTG has a setter but no getter, so once set its value leaves the object only through
     * serialization.
     */
    public void setGiamGiaTG(int GiamGiaTG) {
        this.GiamGiaTG = GiamGiaTG;
    }

    public int getBaoHiem() {
        return BaoHiem;
    }

    public void setBaoHiem(int BaoHiem) {
        this.BaoHiem = BaoHiem;
    }

    public int getTienThu() {
        return TienThu;
    }

    public void setTienThu(int TienThu) {
        this.TienThu = TienThu;
    }

    public String getHoTen() {
        return HoTen;
    }

    public void setHoTen(String HoTen) {
        this.HoTen = HoTen;
    }

    public void setTicketId(int TicketId) {
        this.TicketId = TicketId;
    }

    public void setDMChoVLId(int DMChoVLId) {
        this.DMChoVLId = DMChoVLId;
    }

    public void setDMToaVLId(int DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }

    public void setDMLoaiChoId(String DMLoaiChoId) {
        this.DMLoaiChoId = DMLoaiChoId;
    }

    public void setListKhuyenMai(List<VimoKhuyenMaiApDung> ListKhuyenMai) {
        this.ListKhuyenMai = ListKhuyenMai;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public void setRefTicketID(int RefTicketID) {
        this.RefTicketID = RefTicketID;
    }

    public void setGaDiKM(int GaDiKM) {
        this.GaDiKM = GaDiKM;
    }

    public void setGaDenKM(int GaDenKM) {
        this.GaDenKM = GaDenKM;
    }

    public void setNgay(int Ngay) {
        this.Ngay = Ngay;
    }

    public void setDMTauVLId(int DMTauVLId) {
        this.DMTauVLId = DMTauVLId;
    }

    public void setDMTauId(int DMTauId) {
        this.DMTauId = DMTauId;
    }
}
