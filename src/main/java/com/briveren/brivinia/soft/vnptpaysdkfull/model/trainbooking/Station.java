/*
 * Carries one station record from JSON; MaGa and TenGa can be changed through setters, while SKeys
 * and Id are only ever read.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Station implements Serializable {
    @SerializedName("MaGa")
    private String MaGa;
    @SerializedName("TenGa")
    private String TenGa;
    @SerializedName("SKeys")
    private String SKeys;
    /**
     * Id is a String here, unlike the int Id of Seat and ToaXe, so a numeric JSON value arrives as
     * its literal text, e.g. 12 reads as "12".
     */
    @SerializedName("Id")
    private String Id;

    public String getMaGa() {
        return MaGa;
    }

    public void setMaGa(String MaGa) {
        this.MaGa = MaGa;
    }

    public String getTenGa() {
        return TenGa;
    }

    public void setTenGa(String TenGa) {
        this.TenGa = TenGa;
    }

    public String getSKeys() {
        return SKeys;
    }

    public String getId() {
        return Id;
    }
}
