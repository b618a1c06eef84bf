package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * tong_tien is held as a String, so parse it before summing or comparing. The detail lines sit in
 * billDetailChildren.
 */
public class StudentBill implements Serializable {
    @b_2("chi_tiet")
    public List<StudentBillDetail> billDetailChildren;
    @b_2("id")
    public String id;
    @b_2("ten_thanh_toan")
    public String ten_thanh_toan;
    @b_2("noi_dung")
    public String noi_dung;
    @b_2("tong_tien")
    public String tong_tien;
}
