/*
 * One bill entry with its string fields and a list of StudentBillDetail lines; Gson fills
 * billDetailChildren from the chi_tiet key, so the Java name and the JSON name differ.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentBill implements Serializable {
    @SerializedName("chi_tiet")
    public List<StudentBillDetail> billDetailChildren;
    @SerializedName("id")
    public String id;
    @SerializedName("ten_thanh_toan")
    public String ten_thanh_toan;
    @SerializedName("noi_dung")
    public String noi_dung;
    @SerializedName("tong_tien")
    public String tong_tien;
}
