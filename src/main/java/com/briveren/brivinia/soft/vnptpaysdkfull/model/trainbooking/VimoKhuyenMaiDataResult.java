/*
 * Response record for one ticket, identified by TicketID, bundling the computed amounts in a
 * VimoCalcKhuyenMai, the applied entries and a list of VimoKhuyenMaiTrave details. All members are
 * read-only and receive values only through Gson.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VimoKhuyenMaiDataResult implements Serializable {
    @SerializedName("CalcKhuyenMai")
    private VimoCalcKhuyenMai CalcKhuyenMai;
    @SerializedName("ListKhuyenMaiIDApDung")
    private List<VimoKhuyenMaiApDung> ListKhuyenMaiIDApDung;
    @SerializedName("TicketID")
    private int TicketID;
    /**
     * Declared as ArrayList, so the getter returns the stored list itself, and null rather than an
     * empty list when the key is missing.
     */
    @SerializedName("ListKhuyenMaiDetailTraVe")
    private ArrayList<VimoKhuyenMaiTrave> ListKhuyenMaiDetailTraVe;
    @SerializedName("TenKhuyenMai")
    private String TenKhuyenMai;

    public VimoCalcKhuyenMai getCalcKhuyenMai() {
        return CalcKhuyenMai;
    }

    public List<VimoKhuyenMaiApDung> getListKhuyenMaiIDApDung() {
        return ListKhuyenMaiIDApDung;
    }

    public int getTicketID() {
        return TicketID;
    }

    public ArrayList<VimoKhuyenMaiTrave> getListKhuyenMaiDetailTraVe() {
        return ListKhuyenMaiDetailTraVe;
    }

    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }
}
