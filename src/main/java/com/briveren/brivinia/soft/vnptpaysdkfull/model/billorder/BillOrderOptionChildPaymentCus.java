/*
 * Gson-bound record of nine private string fields. Each field's name is identical to its
 * upper-case JSON key, and with no accessors or constructors Gson sets and reads them by
 * reflection.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillOrderOptionChildPaymentCus implements Serializable {
    @SerializedName("CMT")
    private String CMT;
    @SerializedName("DIACHI_KH")
    private String DIACHI_KH;
    @SerializedName("DIEN_THOAI")
    private String DIEN_THOAI;
    @SerializedName("EMAIL")
    private String EMAIL;
    @SerializedName("MA_NV")
    private String MA_NV;
    @SerializedName("MA_TINH")
    private String MA_TINH;
    @SerializedName("TEN_KH")
    private String TEN_KH;
    @SerializedName("TEN_NV")
    private String TEN_NV;
    @SerializedName("TKV")
    private String TKV;
}
