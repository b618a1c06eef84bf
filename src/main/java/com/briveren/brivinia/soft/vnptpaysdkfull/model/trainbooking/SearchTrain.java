/*
 * Holds the state of a train search and booking as it moves between steps. This covers the
 * passenger count, the OneWay and ChieuDi flags, the DoiTuongKH and VimoHanhKhach lists, a
 * promotion list for each direction, GoWay and BackWay, StartStation/EndStation with
 * TenGaDi/TenGaDen, the two start dates, and the booker, saved-result and booking-code values.
 * Setters make it mutable, and Gson maps every field, so the same object can be built in code,
 * serialized and read back. Fields start null or 0, except the one-way and round-trip info
 * objects, which are created with the instance. getStartDateInfoFormat reads none of these fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SearchTrain implements Serializable {
    @SerializedName("NumberPassenger")
    private int NumberPassenger;
    @SerializedName("OneWay")
    private boolean OneWay;
    /**
     * The setter keeps the caller's list reference, so later edits to that list show up here; the
     * same holds for the two promotion lists.
     */
    @SerializedName("DoiTuongKHArrayList")
    private ArrayList<DoiTuongKH> DoiTuongKHArrayList;
    /**
     * Has a getter but no setter, so code here never sets it and it stays null unless Gson fills
     * it.
     */
    @SerializedName("VimoHanhKhachArrayList")
    private List<VimoHanhKhach> VimoHanhKhachArrayList;
    @SerializedName("KhuyenMaiChieuDiArrayList")
    private ArrayList<VimoCalcListKhuyenMai> KhuyenMaiChieuDiArrayList;
    @SerializedName("KhuyenMaiChieuVeArrayList")
    private ArrayList<VimoCalcListKhuyenMai> KhuyenMaiChieuVeArrayList;
    /**
     * GoWay and BackWay also lack setters, so they are null unless the object was deserialized
     * with those keys.
     */
    @SerializedName("GoWay")
    private VimoWay GoWay;
    @SerializedName("BackWay")
    private VimoWay BackWay;
    @SerializedName("BookingCode")
    private String BookingCode;
    @SerializedName("StartStation")
    private String StartStation;
    @SerializedName("EndStation")
    private String EndStation;
    /**
     * Calendar is mutable and the setter stores the reference itself, so changing that Calendar
     * afterwards also changes this field; the same applies to StartDate2.
     */
    @SerializedName("StartDate1")
    private Calendar StartDate1;
    /**
     * Created with the instance so the getter returns an object before anything is set; the setter
     * can still replace it, even with null.
     */
    @SerializedName("VimoOneWayInfo")
    private VimoOneWayInfo VimoOneWayInfo = new VimoOneWayInfo();
    @SerializedName("TenGaDi")
    private String TenGaDi;
    @SerializedName("TenGaDen")
    private String TenGaDen;
    @SerializedName("StartDate2")
    private Calendar StartDate2;
    /**
     * Created with the instance in the same way as VimoOneWayInfo, for the round-trip details.
     */
    @SerializedName("VimoRoundTripInfo")
    private VimoRoundTripInfo VimoRoundTripInfo = new VimoRoundTripInfo();
    @SerializedName("ChieuDi")
    private boolean ChieuDi;
    @SerializedName("Ngay")
    private int Ngay;
    @SerializedName("StartAddTicketTime")
    private long StartAddTicketTime;
    /**
     * No setter; like PhoneCompany and VimoBookingPersion, it only gets a value through Gson.
     */
    @SerializedName("EndDateInFormat")
    private String EndDateInFormat;
    @SerializedName("VimoBookingPersion")
    private VimoBookingPersion VimoBookingPersion;
    @SerializedName("PhoneCompany")
    private String PhoneCompany;
    @SerializedName("VimoSaveBookingResult")
    private VimoSaveBookingResult VimoSaveBookingResult;
    /**
     * Write-only in this class: it has a setter but no getter.
     */
    @SerializedName("BookingCodeBack")
    private String BookingCodeBack;

    public int getNumberPassenger() {
        return NumberPassenger;
    }

    public void setNumberPassenger(int NumberPassenger) {
        this.NumberPassenger = NumberPassenger;
    }

    public boolean isOneWay() {
        return OneWay;
    }

    public void setOneWay(boolean OneWay) {
        this.OneWay = OneWay;
    }

    public ArrayList<DoiTuongKH> getDoiTuongKHArrayList() {
        return DoiTuongKHArrayList;
    }

    public void setDoiTuongKHArrayList(ArrayList<DoiTuongKH> DoiTuongKHArrayList) {
        this.DoiTuongKHArrayList = DoiTuongKHArrayList;
    }

    public List<VimoHanhKhach> getVimoHanhKhachArrayList() {
        return VimoHanhKhachArrayList;
    }

    public ArrayList<VimoCalcListKhuyenMai> getKhuyenMaiChieuDiArrayList() {
        return KhuyenMaiChieuDiArrayList;
    }

    public void setKhuyenMaiChieuDiArrayList(ArrayList<VimoCalcListKhuyenMai> KhuyenMaiChieuDiArrayList) {
        this.KhuyenMaiChieuDiArrayList = KhuyenMaiChieuDiArrayList;
    }

    public ArrayList<VimoCalcListKhuyenMai> getKhuyenMaiChieuVeArrayList() {
        return KhuyenMaiChieuVeArrayList;
    }

    public void setKhuyenMaiChieuVeArrayList(ArrayList<VimoCalcListKhuyenMai> KhuyenMaiChieuVeArrayList) {
        this.KhuyenMaiChieuVeArrayList = KhuyenMaiChieuVeArrayList;
    }

    public VimoWay getGoWay() {
        return GoWay;
    }

    public VimoWay getBackWay() {
        return BackWay;
    }

    public String getBookingCode() {
        return BookingCode;
    }

    public void setBookingCode(String BookingCode) {
        this.BookingCode = BookingCode;
    }

    public String getStartStation() {
        return StartStation;
    }

    public void setStartStation(String StartStation) {
        this.StartStation = StartStation;
    }

    public String getEndStation() {
        return EndStation;
    }

    public void setEndStation(String EndStation) {
        this.EndStation = EndStation;
    }

    public Calendar getStartDate1() {
        return StartDate1;
    }

    public void setStartDate1(Calendar StartDate1) {
        this.StartDate1 = StartDate1;
    }

    public VimoOneWayInfo getVimoOneWayInfo() {
        return VimoOneWayInfo;
    }

    public void setVimoOneWayInfo(VimoOneWayInfo VimoOneWayInfo) {
        this.VimoOneWayInfo = VimoOneWayInfo;
    }

    public String getTenGaDi() {
        return TenGaDi;
    }

    public void setTenGaDi(String TenGaDi) {
        this.TenGaDi = TenGaDi;
    }

    public String getTenGaDen() {
        return TenGaDen;
    }

    public void setTenGaDen(String TenGaDen) {
        this.TenGaDen = TenGaDen;
    }

    public Calendar getStartDate2() {
        return StartDate2;
    }

    public void setStartDate2(Calendar StartDate2) {
        this.StartDate2 = StartDate2;
    }

    public VimoRoundTripInfo getVimoRoundTripInfo() {
        return VimoRoundTripInfo;
    }

    public void setVimoRoundTripInfo(VimoRoundTripInfo VimoRoundTripInfo) {
        this.VimoRoundTripInfo = VimoRoundTripInfo;
    }

    public boolean isChieuDi() {
        return ChieuDi;
    }

    public void setChieuDi(boolean ChieuDi) {
        this.ChieuDi = ChieuDi;
    }

    public int getNgay() {
        return Ngay;
    }

    public void setNgay(int Ngay) {
        this.Ngay = Ngay;
    }

    public long getStartAddTicketTime() {
        return StartAddTicketTime;
    }

    public void setStartAddTicketTime(long StartAddTicketTime) {
        this.StartAddTicketTime = StartAddTicketTime;
    }

    public String getEndDateInFormat() {
        return EndDateInFormat;
    }

    public VimoBookingPersion getVimoBookingPersion() {
        return VimoBookingPersion;
    }

    public String getPhoneCompany() {
        return PhoneCompany;
    }

    public VimoSaveBookingResult getVimoSaveBookingResult() {
        return VimoSaveBookingResult;
    }

    public void setVimoSaveBookingResult(VimoSaveBookingResult VimoSaveBookingResult) {
        this.VimoSaveBookingResult = VimoSaveBookingResult;
    }

    public void setBookingCodeBack(String BookingCodeBack) {
        this.BookingCodeBack = BookingCodeBack;
    }

    /**
     * Formats the given Calendar, not a field of this object, as two-digit day, two-digit month
     * and four-digit year, so day 5 of month 3 prints as 05/03 followed by the year. The formatter
     * applies the device's default time zone to date.getTime(), so a Calendar set in another zone
     * can print a neighbouring day. A new SimpleDateFormat is created per call, so no instance is
     * shared across threads. A null date throws NullPointerException.
     */
    public String getStartDateInfoFormat(Calendar date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date.getTime());
    }
}
