package vnpt.it3.sdk.seldavan.data.model;

import g.k.c.c0.b_2;
import lombok.Data;

import java.io.Serializable;

@Data
public class Party implements Serializable {

    @b_2("partyId")
    private String partyId = "";

    @b_2("tenToChuc")
    private String tenToChuc = "";

    @b_2("soDkdn")
    private String soDkdn = "";

    @b_2("ngayCapSoDkdn")
    private String ngayCapSoDkdn = "";

    @b_2("noiCapSoDkdn")
    private String noiCapSoDkdn = "";

    @b_2("diaChiTruSoTinh")
    private String diaChiTruSoTinh = "";

    @b_2("diaChiTruSoHuyen")
    private String diaChiTruSoHuyen = "";

    @b_2("diaChiTruSoXa")
    private String diaChiTruSoXa = "";

    @b_2("diaChiTruSoSoNha")
    private String diaChiTruSoSoNha = "";

    @b_2("diaChiTruSoDuong")
    private String diaChiTruSoDuong = "";

    @b_2("maSoThue")
    private String maSoThue = "";

    @b_2("soTaiKhoanGiaoDich")
    private String soTaiKhoanGiaoDich = "";

    @b_2("nganHangGiaoDich")
    private String nganHangGiaoDich = "";

    @b_2("sdt")
    private String sdt = "";

    @b_2("hotLine")
    private String hotLine = "";

    @b_2("hotLineDvdd")
    private String hotLineDvdd = "";
}
