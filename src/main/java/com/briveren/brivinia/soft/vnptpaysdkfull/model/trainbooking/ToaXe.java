/*
 * Read-only record of one ToaXe entry; its six fields are filled only by Gson, since the class has
 * no setters and no constructor that takes values.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ToaXe implements Serializable {
    @SerializedName("Id")
    private int Id;
    @SerializedName("ToaSo")
    private String ToaSo;
    @SerializedName("ToaXeDienGiai")
    private String ToaXeDienGiai;
    /**
     * ToaXeLayout and ToaXeStatus are ints, so a missing key leaves 0, which cannot be told apart
     * from a received 0.
     */
    @SerializedName("ToaXeLayout")
    private int ToaXeLayout;
    @SerializedName("ToaXeStatus")
    private int ToaXeStatus;
    @SerializedName("NhomChoWeb")
    private String NhomChoWeb;

    public int getId() {
        return Id;
    }

    public String getToaSo() {
        return ToaSo;
    }

    public String getToaXeDienGiai() {
        return ToaXeDienGiai;
    }

    public int getToaXeLayout() {
        return ToaXeLayout;
    }

    public int getToaXeStatus() {
        return ToaXeStatus;
    }

    public String getNhomChoWeb() {
        return NhomChoWeb;
    }
}
