/*
 * One ticket of a booking as public fields; all of them are strings except the long TicketId and
 * NgayDi.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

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
    public long TicketId;
    @SerializedName("MacTau")
    public String MacTau;
    /**
     * The only Date field, so its JSON value goes through Gson's date handling, and a value Gson
     * cannot parse fails the whole read.
     */
    @SerializedName("NgayDi")
    public Date NgayDi;
    @SerializedName("TenGaDi")
    public String TenGaDi;
    @SerializedName("TenGaDen")
    public String TenGaDen;
}
