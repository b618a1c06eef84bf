/*
 * Read-only record of MaPT as an int, TyLe as a long and TenPTOnline as a string. It has no
 * constructor or setters, so only Gson fills it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DoiTuongKH implements Serializable {
    @SerializedName("MaPT")
    private int MaPT;
    @SerializedName("TyLe")
    private long TyLe;
    @SerializedName("TenPTOnline")
    private String TenPTOnline;

    public int getMaPT() {
        return MaPT;
    }

    public long getTyLe() {
        return TyLe;
    }

    public String getTenPTOnline() {
        return TenPTOnline;
    }
}
