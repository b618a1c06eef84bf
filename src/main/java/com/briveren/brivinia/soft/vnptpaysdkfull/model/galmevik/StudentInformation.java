package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * tinh_id and truong_id are held as strings, so compare them with equals, not ==.
 */
public class StudentInformation implements Serializable {
    @b_2("ten_hoc_sinh")
    public String ten_hoc_sinh;

    @b_2("ten_lop")
    public String ten_lop;

    @b_2("ten_truong")
    public String ten_truong;

    @b_2("tinh_id")
    public String tinh_id;

    @b_2("truong_id")
    public String truong_id;
}
