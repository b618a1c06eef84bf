package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VimoKhuyenMaiDataResult implements Serializable {
    @SerializedName("CalcKhuyenMai")
    private long CalcKhuyenMai;
    @SerializedName("ListKhuyenMaiIDApDung")
    private List<Object> ListKhuyenMaiIDApDung;
    @SerializedName("TicketID")
    private String TicketID;

    public long getCalcKhuyenMai() {
        return CalcKhuyenMai;
    }

    public List<Object> getListKhuyenMaiIDApDung() {
        return ListKhuyenMaiIDApDung;
    }

    public String getTicketID() {
        return TicketID;
    }

}
