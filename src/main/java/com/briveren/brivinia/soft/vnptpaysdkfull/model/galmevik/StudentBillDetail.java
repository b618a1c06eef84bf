/*
 * One detail line of a StudentBill, with ten, code and tong_tien bound by Gson under the same JSON
 * key names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentBillDetail implements Serializable {
    @SerializedName("ten")
    public String ten;
    @SerializedName("code")
    public String code;
    @SerializedName("tong_tien")
    public String tong_tien;
}
