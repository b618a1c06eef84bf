package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingInfo implements Serializable {
    @SerializedName("PDFUrl")
    public String PDFUrl;
    @SerializedName("ChoSo")
    public String ChoSo;
    @SerializedName("ToaSo")
    public String ToaSo;
    @SerializedName("HoTen")
    public String HoTen;
    @SerializedName("TicketId")
    public String TicketId;
    @SerializedName("MacTau")
    public String MacTau;
    @SerializedName("NgayDi")
    public long NgayDi;
    @SerializedName("TenGaDi")
    public String TenGaDi;
    @SerializedName("TenGaDen")
    public String TenGaDen;
}
