/*
 * Top-level input that combines a GetDichVu flag, a VimoKhuyenMaiInfo and a VimoKhuyenMaiUserInfo
 * with a list of ticket details. The list has only a getter and no initializer, so on an object
 * created with new it is null, and only deserialization gives it a value.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VimoKhuyenMaiInputData implements Serializable {
    @SerializedName("GetDichVu")
    private boolean GetDichVu;
    @SerializedName("InputKhuyenMaiInfo")
    private VimoKhuyenMaiInfo InputKhuyenMaiInfo;
    @SerializedName("InputKhuyenMaiUserInfo")
    private VimoKhuyenMaiUserInfo InputKhuyenMaiUserInfo;
    @SerializedName("ListInputKhuyenMaiVeDetail")
    private List<Object> ListInputKhuyenMaiVeDetail;

    public void setGetDichVu(boolean GetDichVu) {
        this.GetDichVu = GetDichVu;
    }

    public void setInputKhuyenMaiInfo(VimoKhuyenMaiInfo InputKhuyenMaiInfo) {
        this.InputKhuyenMaiInfo = InputKhuyenMaiInfo;
    }

    public void setInputKhuyenMaiUserInfo(VimoKhuyenMaiUserInfo InputKhuyenMaiUserInfo) {
        this.InputKhuyenMaiUserInfo = InputKhuyenMaiUserInfo;
    }

    public List<Object> getListInputKhuyenMaiVeDetail() {
        return ListInputKhuyenMaiVeDetail;
    }
}
