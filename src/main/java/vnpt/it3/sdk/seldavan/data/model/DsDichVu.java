/*
 * GSON AND Serializable MODEL OF ONE SERVICE ENTRY: TEN String FIELDS AND ONE Integer, EACH MAPPED
 * TO THE JSON KEY IN ITS @SerializedName. EVERY FIELD STARTS AS "" OR 0, SO A KEY MISSING FROM THE
 * JSON KEEPS THAT DEFAULT RATHER THAN NULL. THE SETTERS STILL STORE WHATEVER THEY ARE GIVEN, NULL
 * INCLUDED, WHICH IS WHY equals AND hashCode CHECK FOR NULL. equals, hashCode AND toString EACH
 * VISIT ALL ELEVEN FIELDS IN DECLARATION ORDER, AND equals ALSO ASKS canEqual ON THE OTHER OBJECT
 */
package vnpt.it3.sdk.seldavan.data.model;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/**
 * THERE IS NO serialVersionUID, SO JAVA DERIVES ONE FROM THE CLASS SHAPE. ADDING, REMOVING OR
 * RETYPING A FIELD CHANGES IT AND STOPS COPIES SERIALIZED BEFORE THE CHANGE FROM READING BACK
 */
public class DsDichVu implements Serializable {

    @SerializedName("stt")
    private String stt = "";

    @SerializedName("loaiDVID")
    private String loaiDVID = "";

    @SerializedName("loaiDV")
    private String loaiDV = "";

    @SerializedName("diaChiTB")
    private String diaChiTB = "";

    @SerializedName("soThueBao")
    private String soThueBao = "";

    @SerializedName("soSim")
    private String soSim = "";

    @SerializedName("goiCuoc")
    private String goiCuoc = "";

    @SerializedName("dVCongThem")
    private String dVCongThem = "";

    @SerializedName("doiTuongTB")
    private String doiTuongTB = "";

    /**
     * THE ONLY NON-String FIELD; IT DEFAULTS TO 0 AND CAN BE SET TO NULL THROUGH setHinhThuc
     */
    @SerializedName("hinhThuc")
    private Integer hinhThuc = 0;

    @SerializedName("thongTinKhac")
    private String thongTinKhac = "";

    public String getDVCongThem() {
        return dVCongThem;
    }

    public String getDiaChiTB() {
        return diaChiTB;
    }

    public String getDoiTuongTB() {
        return doiTuongTB;
    }

    public String getGoiCuoc() {
        return goiCuoc;
    }

    public Integer getHinhThuc() {
        return hinhThuc;
    }

    public String getLoaiDV() {
        return loaiDV;
    }

    public String getLoaiDVID() {
        return loaiDVID;
    }

    public String getSoSim() {
        return soSim;
    }

    public String getSoThueBao() {
        return soThueBao;
    }

    public String getStt() {
        return stt;
    }

    public String getThongTinKhac() {
        return thongTinKhac;
    }

    /**
     * NO SETTER CHECKS ITS ARGUMENT; A NULL PASSED HERE REPLACES THE "" DEFAULT AND THEN EQUALS
     * ONLY ANOTHER NULL
     */
    public void setDVCongThem(String dVCongThem) {
        this.dVCongThem = dVCongThem;
    }

    public void setDiaChiTB(String diaChiTB) {
        this.diaChiTB = diaChiTB;
    }

    public void setDoiTuongTB(String doiTuongTB) {
        this.doiTuongTB = doiTuongTB;
    }

    public void setGoiCuoc(String goiCuoc) {
        this.goiCuoc = goiCuoc;
    }

    /**
     * A NULL hinhThuc COUNTS AS 43 IN hashCode, WHILE THE DEFAULT 0 COUNTS AS 0, SO THE TWO HASH
     * DIFFERENTLY
     */
    public void setHinhThuc(Integer hinhThuc) {
        this.hinhThuc = hinhThuc;
    }

    public void setLoaiDV(String loaiDV) {
        this.loaiDV = loaiDV;
    }

    public void setLoaiDVID(String loaiDVID) {
        this.loaiDVID = loaiDVID;
    }

    public void setSoSim(String soSim) {
        this.soSim = soSim;
    }

    public void setSoThueBao(String soThueBao) {
        this.soThueBao = soThueBao;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public void setThongTinKhac(String thongTinKhac) {
        this.thongTinKhac = thongTinKhac;
    }

    /**
     * RETURNS true AT ONCE FOR THE SAME OBJECT AND false FOR ANY OBJECT THAT IS NOT A DsDichVu,
     * NULL INCLUDED, BEFORE IT COMPARES ANY FIELD
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof DsDichVu)) return false;
        final DsDichVu other = (DsDichVu) o;
        // LETS A SUBCLASS REFUSE EQUALITY WITH A PLAIN DsDichVu FROM BOTH SIDES, SO a.equals(b)
        // AND b.equals(a) AGREE
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$stt = this.getStt();
        final java.lang.Object other$stt = other.getStt();
        // STARTING WITH stt, THE FIELDS ARE CHECKED ONE BY ONE AND THE FIRST MISMATCH RETURNS
        // false. A NULL FIELD MATCHES ONLY A NULL FIELD, SO NULL AND "" ARE UNEQUAL
        if (this$stt == null ? other$stt != null : !this$stt.equals(other$stt)) return false;
        final java.lang.Object this$loaiDVID = this.getLoaiDVID();
        final java.lang.Object other$loaiDVID = other.getLoaiDVID();
        if (this$loaiDVID == null ? other$loaiDVID != null : !this$loaiDVID.equals(other$loaiDVID))
            return false;
        final java.lang.Object this$loaiDV = this.getLoaiDV();
        final java.lang.Object other$loaiDV = other.getLoaiDV();
        if (this$loaiDV == null ? other$loaiDV != null : !this$loaiDV.equals(other$loaiDV))
            return false;
        final java.lang.Object this$diaChiTB = this.getDiaChiTB();
        final java.lang.Object other$diaChiTB = other.getDiaChiTB();
        if (this$diaChiTB == null ? other$diaChiTB != null : !this$diaChiTB.equals(other$diaChiTB))
            return false;
        final java.lang.Object this$soThueBao = this.getSoThueBao();
        final java.lang.Object other$soThueBao = other.getSoThueBao();
        if (this$soThueBao == null ? other$soThueBao != null : !this$soThueBao.equals(other$soThueBao))
            return false;
        final java.lang.Object this$soSim = this.getSoSim();
        final java.lang.Object other$soSim = other.getSoSim();
        if (this$soSim == null ? other$soSim != null : !this$soSim.equals(other$soSim))
            return false;
        final java.lang.Object this$goiCuoc = this.getGoiCuoc();
        final java.lang.Object other$goiCuoc = other.getGoiCuoc();
        if (this$goiCuoc == null ? other$goiCuoc != null : !this$goiCuoc.equals(other$goiCuoc))
            return false;
        final java.lang.Object this$dVCongThem = this.getDVCongThem();
        final java.lang.Object other$dVCongThem = other.getDVCongThem();
        if (this$dVCongThem == null ? other$dVCongThem != null : !this$dVCongThem.equals(other$dVCongThem))
            return false;
        final java.lang.Object this$doiTuongTB = this.getDoiTuongTB();
        final java.lang.Object other$doiTuongTB = other.getDoiTuongTB();
        if (this$doiTuongTB == null ? other$doiTuongTB != null : !this$doiTuongTB.equals(other$doiTuongTB))
            return false;
        final java.lang.Object this$hinhThuc = this.getHinhThuc();
        final java.lang.Object other$hinhThuc = other.getHinhThuc();
        // hinhThuc IS COMPARED WITH Integer.equals, SO TWO SEPARATE Integer OBJECTS HOLDING 200
        // STILL MATCH, WHERE == WOULD COMPARE IDENTITY
        if (this$hinhThuc == null ? other$hinhThuc != null : !this$hinhThuc.equals(other$hinhThuc))
            return false;
        final java.lang.Object this$thongTinKhac = this.getThongTinKhac();
        final java.lang.Object other$thongTinKhac = other.getThongTinKhac();
        if (this$thongTinKhac == null ? other$thongTinKhac != null : !this$thongTinKhac.equals(other$thongTinKhac))
            return false;
        // REACHED ONLY WHEN ALL ELEVEN FIELDS MATCH
        return true;
    }

    /**
     * ANY DsDichVu, OR AN INSTANCE OF A SUBCLASS THAT DOES NOT OVERRIDE THIS, RETURNS true HERE
     */
    public boolean canEqual(final java.lang.Object other) {
        return other instanceof DsDichVu;
    }

    /**
     * STARTS AT 1 AND, FOR EACH FIELD, MULTIPLIES BY 59 AND ADDS THE FIELD'S HASH, OR 43 IF IT IS
     * NULL. A FRESH OBJECT HAS stt "" WITH HASH 0, SO stt GIVES 1*59+0 = 59 AND loaiDVID THEN
     * GIVES 59*59+0 = 3481. A NULL stt WOULD GIVE 1*59+43 = 102 INSTEAD. LARGE PRODUCTS WRAP
     * AROUND IN int ARITHMETIC WITHOUT ANY ERROR
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // THE FIELDS HASHED HERE ARE EXACTLY THE FIELDS equals COMPARES, SO EQUAL OBJECTS ALWAYS
        // HASH EQUALLY. KEEP THE TWO LISTS IN STEP WHENEVER A FIELD IS ADDED OR REMOVED
        final java.lang.Object $stt = this.getStt();
        result = result * PRIME + ($stt == null ? 43 : $stt.hashCode());
        final java.lang.Object $loaiDVID = this.getLoaiDVID();
        result = result * PRIME + ($loaiDVID == null ? 43 : $loaiDVID.hashCode());
        final java.lang.Object $loaiDV = this.getLoaiDV();
        result = result * PRIME + ($loaiDV == null ? 43 : $loaiDV.hashCode());
        final java.lang.Object $diaChiTB = this.getDiaChiTB();
        result = result * PRIME + ($diaChiTB == null ? 43 : $diaChiTB.hashCode());
        final java.lang.Object $soThueBao = this.getSoThueBao();
        result = result * PRIME + ($soThueBao == null ? 43 : $soThueBao.hashCode());
        final java.lang.Object $soSim = this.getSoSim();
        result = result * PRIME + ($soSim == null ? 43 : $soSim.hashCode());
        final java.lang.Object $goiCuoc = this.getGoiCuoc();
        result = result * PRIME + ($goiCuoc == null ? 43 : $goiCuoc.hashCode());
        final java.lang.Object $dVCongThem = this.getDVCongThem();
        result = result * PRIME + ($dVCongThem == null ? 43 : $dVCongThem.hashCode());
        final java.lang.Object $doiTuongTB = this.getDoiTuongTB();
        result = result * PRIME + ($doiTuongTB == null ? 43 : $doiTuongTB.hashCode());
        // THE DEFAULT hinhThuc OF 0 ADDS 0, BECAUSE Integer.hashCode RETURNS THE VALUE ITSELF
        final java.lang.Object $hinhThuc = this.getHinhThuc();
        result = result * PRIME + ($hinhThuc == null ? 43 : $hinhThuc.hashCode());
        final java.lang.Object $thongTinKhac = this.getThongTinKhac();
        result = result * PRIME + ($thongTinKhac == null ? 43 : $thongTinKhac.hashCode());
        return result;
    }

    /**
     * PRINTS ALL ELEVEN FIELDS IN DECLARATION ORDER, WITH A NULL FIELD SHOWN AS null AND AN EMPTY
     * ONE SHOWN AS NOTHING AFTER ITS =
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "DsDichVu(stt=" + this.getStt() + ", loaiDVID=" + this.getLoaiDVID() + ", loaiDV=" + this.getLoaiDV() + ", diaChiTB=" + this.getDiaChiTB() + ", soThueBao=" + this.getSoThueBao() + ", soSim=" + this.getSoSim() + ", goiCuoc=" + this.getGoiCuoc() + ", dVCongThem=" + this.getDVCongThem() + ", doiTuongTB=" + this.getDoiTuongTB() + ", hinhThuc=" + this.getHinhThuc() + ", thongTinKhac=" + this.getThongTinKhac() + ")";
    }
}
