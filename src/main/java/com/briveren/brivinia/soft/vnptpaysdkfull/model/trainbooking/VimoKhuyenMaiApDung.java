/*
 * Read-only name and rule text of one KhuyenMai entry; the same type appears both in
 * VimoKhuyenMaiDataResult responses and in the list VimoHanhKhach sends.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoKhuyenMaiApDung implements Serializable {
    @SerializedName("TenKhuyenMai")
    private String TenKhuyenMai;
    @SerializedName("RuleDescription")
    private String RuleDescription;

    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }

    public String getRuleDescription() {
        return RuleDescription;
    }
}
