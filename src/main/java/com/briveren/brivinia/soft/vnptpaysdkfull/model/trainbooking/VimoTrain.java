/*
 * Carries one train's schedule, stations, seat counts and coaches as a Serializable bean, and adds
 * helpers that turn its date strings into display text. Each date helper builds fresh
 * SimpleDateFormat objects per call and parses NgayDi, NgayDen or NgayXP with the pattern
 * yyyy-MM-dd'T'HH:mm:ss'Z'. Most helpers then add seven hours with DateUtils.addHours before
 * formatting. The travel-time helpers join the years of NgayDi and NgayDen to NgayGioDi and
 * NgayGioDen, so all four fields must be set before they are called. A ParseException is printed
 * and turned into a default result instead of being thrown.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

public class VimoTrain implements Serializable{
    private String BangGiaVeKeys;
    private String BangGiaVes;
    private String DMTauVatLy;
    private int    DMTauVatLyId;
    private int    GaDenKM;
    private int    GaDiKM;
    private String GioDen;
    private String GioDi;
    private int    Id;
    private String MaGaDen;
    private String MaGaDi;
    private String MacTau;
    private int    Ngay;
    private String NgayDen;
    /**
     * Expected as yyyy-MM-dd'T'HH:mm:ss'Z'. The date helpers and the travel-time methods parse
     * this value, and the travel-time methods take only its year.
     */
    private String NgayDi;
    private String NgayGioDen;
    /**
     * Read by the travel-time methods as "dd/MM HH:mm", and split on a space by
     * getStartTimeAsDate, which parses the second piece as HH:mm.
     */
    private String NgayGioDi;
    private String NgayXP;
    private String TenGaDen;
    private String TenGaDi;
    private ArrayList<ToaXe> ToaXes;
    private int    TongChoCon;
    private int    TongChoLock;

    public VimoTrain() {
    }

    /**
     * Rewrites a "yyyy-MM-dd'T'HH:mm:ss'Z'" string as dd/MM/yyyy and returns "" if parsing fails.
     * Unlike the NgayDi/NgayDen helpers, it skips the DateUtils.addHours step.
     */
    public String choseTrainDateFomat(String date) {
        // The Z is quoted, so it matches a literal letter and the text is read in the JVM's
        // default time zone rather than as UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar c = new GregorianCalendar();
        String dateString = "";
        try {
            Date date2 =simpleDateFormat.parse(date);
            c.setTime(date2);
            dateString = dateFormat.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public String getBangGiaVeKeys() {
        return BangGiaVeKeys;
    }

    public String getBangGiaVes() {
        return BangGiaVes;
    }

    public String getDMTauVatLy() {
        return DMTauVatLy;
    }

    public int getDMTauVatLyId() {
        return DMTauVatLyId;
    }

    public int getGaDenKM() {
        return GaDenKM;
    }

    public int getGaDiKM() {
        return GaDiKM;
    }

    public String getGioDen() {
        return GioDen;
    }

    public String getGioDi() {
        return GioDi;
    }

    public int getId() {
        return Id;
    }

    public String getMaGaDen() {
        return MaGaDen;
    }

    public String getMaGaDi() {
        return MaGaDi;
    }

    public String getMacTau() {
        return MacTau;
    }

    public long getMovingTImeInMinuteLong() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // This pattern puts the day before the month, matching the strings built below as year +
        // "/" + NgayGioDi + ":00". NgayGioDi and NgayGioDen must therefore look like "dd/MM
        // HH:mm".
        SimpleDateFormat dateFormatfinal=new SimpleDateFormat("yyyy/dd/MM HH:mm:ss",Locale.getDefault());
        Calendar c = new GregorianCalendar();
        long dateString = 0;
        try {
            Date date1 = simpleDateFormat.parse(getNgayDi());
            // NgayGioDi carries no year, so the year of the seven-hour-shifted NgayDi is prefixed
            // to it.
            c.setTime(DateUtils.addHours(date1,7));
            Date date2 =dateFormatfinal.parse(c.get(Calendar.YEAR)+"/"+getNgayGioDi()+":00");
            date1 = simpleDateFormat.parse(getNgayDen());
            // The arrival year comes from NgayDen, not from NgayDi, so each endpoint gets its own
            // year.
            c.setTime(DateUtils.addHours(date1,7));
            Date date3 =dateFormatfinal.parse(c.get(Calendar.YEAR)+"/"+getNgayGioDen()+":00");
            // If arrival is 8h30 after departure, the difference is 30,600,000 ms, and dividing by
            // 60,000 gives 510 minutes.
            dateString = date3.getTime() - date2.getTime();
            dateString = dateString/(60*1000);
        } catch (ParseException e) {
            // On a parse failure the result stays at its initial 0.
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Repeats the minute computation of getMovingTImeInMinuteLong, then renders the result as
     * hours followed by h and minutes followed by an apostrophe.
     */
    public String getMovingTimeinMinute() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        SimpleDateFormat dateFormatfinal=new SimpleDateFormat("yyyy/dd/MM HH:mm:ss",Locale.getDefault());
        Calendar c = new GregorianCalendar();
        long dateString = 0;
        try {
            Date date1 = simpleDateFormat.parse(getNgayDi());
            c.setTime(DateUtils.addHours(date1,7));
            Date date2 =dateFormatfinal.parse(c.get(Calendar.YEAR)+"/"+getNgayGioDi()+":00");
            date1 = simpleDateFormat.parse(getNgayDen());
            c.setTime(DateUtils.addHours(date1,7));
            Date date3 =dateFormatfinal.parse(c.get(Calendar.YEAR)+"/"+getNgayGioDen()+":00");
            dateString = date3.getTime() - date2.getTime();
            dateString = dateString/(60*1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuilder resultinMinute = new StringBuilder();
        // For 510 minutes, 510/60 gives 8, which becomes "08h", and 510%60 gives 30, which becomes
        // "30'", so the result is "08h30'". A parse failure leaves 0 and yields "00h00'".
        long tempTime = dateString/60;
        // Values below 10 get a leading zero so each part has at least two digits. Larger hour
        // counts, such as 125, print in full.
        if(tempTime < 10){
            resultinMinute.append("0").append(tempTime).append("h");
        } else {
            resultinMinute.append(tempTime).append("h");
        }
        tempTime = dateString%60;
        if(tempTime < 10){
            resultinMinute.append("0").append(tempTime).append("'");
        } else {
            resultinMinute.append(tempTime).append("'");
        }
        return new StringBuilder().append(resultinMinute).toString();
    }

    public int getNgay() {
        return Ngay;
    }

    public String getNgayDen() {
        return NgayDen;
    }

    /**
     * Parses NgayDen, applies DateUtils.addHours(date, 7), then formats the result as dd/MM/yyyy. Returns "" on
     * a ParseException.
     */
    public String getNgayDenInTrainformat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateString = "";
        try {
            Date date =simpleDateFormat.parse(getNgayDen());
            date = DateUtils.addHours(date,7);
            dateString=dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public String getNgayDi() {
        return NgayDi;
    }

    /**
     * Same steps as getNgayDenInTrainformat, applied to NgayDi: parse, shift seven hours, format
     * as dd/MM/yyyy, or return "" on a ParseException.
     */
    public String getNgayDiInTrainformat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateString = "";
        try {
            Date date =simpleDateFormat.parse(getNgayDi());
            date = DateUtils.addHours(date,7);
            dateString=dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Same parse and seven-hour shift as getNgayDiInTrainformat, but formatted as yyyy-MM-dd, for
     * example "2024-05-03" rather than "03/05/2024".
     */
    public String getNgayDiInformat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateString = "";
        try {
            Date date =simpleDateFormat.parse(getNgayDi());
            date = DateUtils.addHours(date,7);
            dateString=dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public String getNgayGioDen() {
        return NgayGioDen;
    }

    public String getNgayGioDi() {
        return NgayGioDi;
    }

    public String getNgayXP() {
        return NgayXP;
    }

    /**
     * Applies the NgayDi steps of getNgayDiInformat to NgayXP, returning yyyy-MM-dd or "" on a
     * ParseException.
     */
    public String getNgayXpInformat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateString = "";
        try {
            Date date =simpleDateFormat.parse(getNgayXP());
            date = DateUtils.addHours(date,7);
            dateString=dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public Date getStartTimeAsDate() {
        // Parsing only HH:mm leaves the date fields at their defaults, so the returned Date holds
        // the departure clock time on the epoch day in the default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Falls back to the current time when the time text cannot be parsed.
        Date date= new Date();
        try {
            // NgayGioDi must contain a space. Without one, the split yields a single element and
            // index 1 throws an ArrayIndexOutOfBoundsException, which this catch does not handle.
            date =dateFormat.parse(getNgayGioDi().split(" ")[1]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getTenGaDen() {
        return TenGaDen;
    }

    public String getTenGaDi() {
        return TenGaDi;
    }

    public ArrayList<ToaXe> getToaXes() {
        return ToaXes;
    }

    public int getTongChoCon() {
        return TongChoCon;
    }

    public int getTongChoLock() {
        return TongChoLock;
    }

    public void setBangGiaVeKeys(String bangGiaVeKeys) {
        BangGiaVeKeys = bangGiaVeKeys;
    }

    public void setBangGiaVes(String bangGiaVes) {
        BangGiaVes = bangGiaVes;
    }

    public void setDMTauVatLy(String DMTauVatLy) {
        this.DMTauVatLy = DMTauVatLy;
    }

    public void setDMTauVatLyId(int DMTauVatLyId) {
        this.DMTauVatLyId = DMTauVatLyId;
    }

    public void setGaDenKM(int gaDenKM) {
        GaDenKM = gaDenKM;
    }

    public void setGaDiKM(int gaDenKM) {
        GaDiKM = gaDenKM;
    }

    public void setGioDen(String gioDen) {
        GioDen = gioDen;
    }

    public void setGioDi(String gioDi) {
        GioDi = gioDi;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMaGaDen(String maGaDen) {
        MaGaDen = maGaDen;
    }

    public void setMaGaDi(String maGaDen) {
        MaGaDi = maGaDen;
    }

    public void setMacTau(String macTau) {
        MacTau = macTau;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public void setNgayDen(String ngayDen) {
        NgayDen = ngayDen;
    }

    public void setNgayDi(String ngayDi) {
        NgayDi = ngayDi;
    }

    public void setNgayGioDen(String ngayGioDen) {
        NgayGioDen = ngayGioDen;
    }

    public void setNgayGioDi(String ngayGioDen) {
        NgayGioDi = ngayGioDen;
    }

    public void setNgayXP(String ngayXP) {
        NgayXP = ngayXP;
    }

    public void setTenGaDen(String tenGaDen) {
        TenGaDen = tenGaDen;
    }

    public void setTenGaDi(String tenGaDen) {
        TenGaDi = tenGaDen;
    }

    public void setToaXes(ArrayList<ToaXe> toaXes) {
        ToaXes = toaXes;
    }

    public void setTongChoCon(int tongChoCon) {
        TongChoCon = tongChoCon;
    }

    public void setTongChoLock(int tongChoLock) {
        TongChoLock = tongChoLock;
    }
}
