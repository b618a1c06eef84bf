/*
 * Read-only details for one entry of ListKhuyenMaiDetailTraVe in VimoKhuyenMaiDataResult: two
 * boolean flags and three texts.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoKhuyenMaiTrave implements Serializable {
    @SerializedName("CamDoiVe")
    private boolean CamDoiVe;
    @SerializedName("CamTraVe")
    private boolean CamTraVe;
    @SerializedName("TraTruocTuText")
    private String TraTruocTuText;
    @SerializedName("TraTruocDenText")
    private String TraTruocDenText;
    /**
     * TyLeTraVe is a String, not a number, so any arithmetic on it needs parsing by the caller;
     * the two booleans read false when their keys are absent.
     */
    @SerializedName("TyLeTraVe")
    private String TyLeTraVe;

    public boolean isCamDoiVe() {
        return CamDoiVe;
    }

    public boolean isCamTraVe() {
        return CamTraVe;
    }

    public String getTraTruocTuText() {
        return TraTruocTuText;
    }

    public String getTraTruocDenText() {
        return TraTruocDenText;
    }

    public String getTyLeTraVe() {
        return TyLeTraVe;
    }
}
