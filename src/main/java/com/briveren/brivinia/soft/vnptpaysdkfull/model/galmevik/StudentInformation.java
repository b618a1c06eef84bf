/*
 * Student fields read by Gson from matching JSON keys; every field, the ids included, is a String,
 * so no numeric conversion happens when binding.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentInformation implements Serializable {
    @SerializedName("ten_hoc_sinh")
    public String ten_hoc_sinh;

    @SerializedName("ten_lop")
    public String ten_lop;

    @SerializedName("ten_truong")
    public String ten_truong;

    @SerializedName("tinh_id")
    public String tinh_id;

    @SerializedName("truong_id")
    public String truong_id;
}
