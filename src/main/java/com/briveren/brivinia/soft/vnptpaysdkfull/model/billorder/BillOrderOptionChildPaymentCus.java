package com.briveren.brivinia.soft.vnptpaysdkfull.model.billorder;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * These private fields have no accessors, so they are reachable only inside this class or by
 * reflection.
 */
public class BillOrderOptionChildPaymentCus implements Serializable {
    @b_2("CMT")
    private String CMT;
    @b_2("DIACHI_KH")
    private String DIACHI_KH;
    @b_2("DIEN_THOAI")
    private String DIEN_THOAI;
    @b_2("EMAIL")
    private String EMAIL;
    @b_2("MA_NV")
    private String MA_NV;
    @b_2("MA_TINH")
    private String MA_TINH;
    @b_2("TEN_KH")
    private String TEN_KH;
    @b_2("TEN_NV")
    private String TEN_NV;
    @b_2("TKV")
    private String TKV;
}
