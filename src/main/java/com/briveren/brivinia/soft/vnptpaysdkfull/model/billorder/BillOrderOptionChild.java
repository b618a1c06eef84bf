/*
 * Gson-bound order record that BillOrderOption carries under "datas". It holds four string values
 * as received plus a nested BillOrderOptionChildPayment. Each getter and setter passes its value
 * straight through, with no checks or conversion.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOptionChild implements Serializable {
    @SerializedName("maDonHang")
    private String maDonHang;
    @SerializedName("maTrangThai")
    private String maTrangThai;
    /**
     * Gson leaves this null when the key is absent, so chained calls such as getPayment() followed
     * by a field read need a null check.
     */
    @SerializedName("payment")
    private BillOrderOptionChildPayment payment;
    /**
     * The amount stays text exactly as sent, for example "150000", so any sum or comparison must
     * parse it first. An empty or non-numeric string passes through here untouched.
     */
    @SerializedName("tongTien")
    private String tongTien;
    @SerializedName("trangThai")
    private String trangThai;

    public String getMaDonHang() {
        return maDonHang;
    }


    public String getMaTrangThai() {
        return maTrangThai;
    }


    public BillOrderOptionChildPayment getPayment() {
        return payment;
    }

    public String getTongTien() {
        return tongTien;
    }


    public String getTrangThai() {
        return trangThai;
    }


    public void setMaDonHang(String maDonHang) {
        this.maDonHang = maDonHang;
    }


    public void setMaTrangThai(String maTrangThai) {
        this.maTrangThai = maTrangThai;
    }


    public void setPayment(BillOrderOptionChildPayment payment) {
        this.payment = payment;
    }


    public void setTongTien(String tongTien) {
        this.tongTien = tongTien;
    }


    public void setTrangThai(String trangThai) {
        this.trangThai = trangThai;
    }

}
