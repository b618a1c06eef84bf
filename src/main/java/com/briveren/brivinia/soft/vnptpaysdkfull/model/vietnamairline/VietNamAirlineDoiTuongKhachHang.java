/*
 * Write-only pair of code and quantity set in the constructor, with no getters; it serializes
 * under the same keys that VNAPassengerTypeQuantity reads.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VietNamAirlineDoiTuongKhachHang implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("quantity")
    private String quantity;

    public VietNamAirlineDoiTuongKhachHang(String code, String quantity) {
        this.code = code;
        this.quantity = quantity;
    }
}
