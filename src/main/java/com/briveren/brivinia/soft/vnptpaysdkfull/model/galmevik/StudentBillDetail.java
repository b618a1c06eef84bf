package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * tong_tien is a String here too, so convert it before any arithmetic.
 */
public class StudentBillDetail implements Serializable {
    @b_2("ten")
    public String ten;
    @b_2("code")
    public String code;
    @b_2("tong_tien")
    public String tong_tien;
}
