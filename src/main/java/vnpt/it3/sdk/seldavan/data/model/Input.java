/*
 * A serializable data holder whose fields Gson maps to and from JSON keys through their
 * SerializedName values, with Lombok generating the accessors, equals, hashCode and toString. Each
 * String defaults to the empty string and the two object fields start as new empty instances.
 * Because the class has only the implicit no-argument constructor, Gson can run these
 * initializers, so keys missing from the JSON keep those defaults.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * Lombok does not generate a method the class already declares, so the explicit canEqual below is
 * used in place of a generated one.
 */
@Data
public class Input implements Serializable {

    /**
     * The annotation's value is the exact JSON key to read and write, so renaming the field leaves
     * the JSON unchanged.
     */
    @SerializedName(value = "soHD")
    private String soHD = "";

    @SerializedName(value = "maKH")
    private String maKH = "";

    @SerializedName(value = "tenKH")
    private String tenKH = "";

    @SerializedName(value = "ngaySinh")
    private String ngaySinh = "";

    @SerializedName(value = "gioiTinh")
    private String gioiTinh = "";

    @SerializedName(value = "quocTich")
    private String quocTich = "";

    @SerializedName(value = "loaiGTId")
    private String loaiGTId = "";

    @SerializedName(value = "soGT")
    private String soGT = "";

    @SerializedName(value = "ngayCapGT")
    private String ngayCapGT = "";

    @SerializedName(value = "noiCapGT")
    private String noiCapGT = "";

    @SerializedName(value = "diaChiKH")
    private String diaChiKH = "";

    @SerializedName(value = "diaChiTo")
    private String diaChiTo = "";

    @SerializedName(value = "diaChiPhuong")
    private String diaChiPhuong = "";

    @SerializedName(value = "diaChiQuan")
    private String diaChiQuan = "";

    @SerializedName(value = "idTinhThanh")
    private String idTinhThanh = "";

    @SerializedName(value = "tinhThanh")
    private String tinhThanh = "";

    @SerializedName(value = "soDienThoai")
    private String soDienThoai = "";

    @SerializedName(value = "email")
    private String email = "";

    @SerializedName(value = "thongTinLienHe")
    private String thongTinLienHe = "";

    @SerializedName(value = "soVisa")
    private String soVisa = "";

    @SerializedName(value = "soGiayPhepKinhDoanh")
    private String soGiayPhepKinhDoanh = "";

    @SerializedName(value = "ngayCapGPKD")
    private String ngayCapGPKD = "";

    @SerializedName(value = "noiCapGPKD")
    private String noiCapGPKD = "";

    @SerializedName(value = "diaChiThanhToan")
    private String diaChiThanhToan = "";

    @SerializedName(value = "diaChiChungTu")
    private String diaChiChungTu = "";

    /**
     * The JSON key is "STK" while the field is sTK, so only the annotation makes this field match
     * that key.
     */
    @SerializedName(value = "STK")
    private String sTK = "";

    @SerializedName(value = "nganHang")
    private String nganHang = "";

    @SerializedName(value = "MST")
    private String mST = "";

    @SerializedName(value = "hinhThucThanhToan")
    private String hinhThucThanhToan = "";

    @SerializedName(value = "HTTT_ID")
    private String HTTT_ID = "";

    @SerializedName(value = "HTTB_ID")
    private String HTTB_ID = "";

    @SerializedName(value = "hinhThucTBCuoc")
    private String hinhThucTBCuoc = "";

    @SerializedName(value = "amId")
    private String amId = "";

    @SerializedName(value = "maHrm")
    private String maHrm = "";

    @SerializedName(value = "ma_gd")
    private String ma_gd = "";

    @SerializedName(value = "contractId")
    private String contractId = "";

    /**
     * Starts as an empty list rather than null, so elements can be added without a null check.
     */
    @SerializedName(value = "dsDichVu")
    private ArrayList<DsDichVu> dsDichVu = new ArrayList<>();

    /**
     * With no annotation, Gson uses the field name "electronicSign" as the key. Java serialization
     * of an Input also needs ElectronicSign and DsDichVu to be Serializable.
     */
    private ElectronicSign electronicSign = new ElectronicSign();

    /**
     * The generated equals calls canEqual on the other object, so two objects are equal only when
     * each accepts the other's type.
     */
    public boolean canEqual(Object o) {
        return o instanceof Input;
    }

}
