/*
 * Holds one party's registration, address, tax, bank and contact details as a Gson-mapped data
 * object, where each field is a string that starts out empty rather than null.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all sixteen fields; a JSON
 * key that is absent leaves the empty default in place.
 */
@Data
public class Party implements Serializable {

    @SerializedName("partyId")
    private String partyId = "";

    @SerializedName("tenToChuc")
    private String tenToChuc = "";

    @SerializedName("soDkdn")
    private String soDkdn = "";

    /**
     * Dates stay plain strings, so Gson does no date parsing and keeps whatever format the JSON
     * sends.
     */
    @SerializedName("ngayCapSoDkdn")
    private String ngayCapSoDkdn = "";

    @SerializedName("noiCapSoDkdn")
    private String noiCapSoDkdn = "";

    @SerializedName("diaChiTruSoTinh")
    private String diaChiTruSoTinh = "";

    @SerializedName("diaChiTruSoHuyen")
    private String diaChiTruSoHuyen = "";

    @SerializedName("diaChiTruSoXa")
    private String diaChiTruSoXa = "";

    @SerializedName("diaChiTruSoSoNha")
    private String diaChiTruSoSoNha = "";

    @SerializedName("diaChiTruSoDuong")
    private String diaChiTruSoDuong = "";

    @SerializedName("maSoThue")
    private String maSoThue = "";

    @SerializedName("soTaiKhoanGiaoDich")
    private String soTaiKhoanGiaoDich = "";

    @SerializedName("nganHangGiaoDich")
    private String nganHangGiaoDich = "";

    @SerializedName("sdt")
    private String sdt = "";

    @SerializedName("hotLine")
    private String hotLine = "";

    @SerializedName("hotLineDvdd")
    private String hotLineDvdd = "";
}
