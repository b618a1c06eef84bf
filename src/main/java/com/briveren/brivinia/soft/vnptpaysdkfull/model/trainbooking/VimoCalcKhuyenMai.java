/*
 * Read-only set of int amounts plus a Signature, received nested in VimoKhuyenMaiDataResult; every
 * amount is an int, so a missing key reads as 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoCalcKhuyenMai implements Serializable {
    @SerializedName("BaoHiem")
    private int BaoHiem;
    @SerializedName("GiaVe")
    private int GiaVe;
    @SerializedName("GiamGiaPT")
    private int GiamGiaPT;
    @SerializedName("GiamGiaTG")
    private int GiamGiaTG;
    @SerializedName("TienThu")
    private int TienThu;
    /**
     * Signature is kept exactly as received; VimoHanhKhach has a field under the same key that a
     * caller can set.
     */
    @SerializedName("Signature")
    private String Signature;

    public int getBaoHiem() {
        return BaoHiem;
    }

    public int getGiaVe() {
        return GiaVe;
    }

    public int getGiamGiaPT() {
        return GiamGiaPT;
    }

    public int getGiamGiaTG() {
        return GiamGiaTG;
    }

    public int getTienThu() {
        return TienThu;
    }

    public String getSignature() {
        return Signature;
    }
}
