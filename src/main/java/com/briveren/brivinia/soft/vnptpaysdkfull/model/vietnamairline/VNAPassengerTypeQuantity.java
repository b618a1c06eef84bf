/*
 * Reads a code and quantity, both strings, under the same keys that
 * VietNamAirlineDoiTuongKhachHang writes; quantity needs parsing before it can be used as a count.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VNAPassengerTypeQuantity implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("quantity")
    private String quantity;

    public String getCode() {
        return code;
    }

    public String getQuantity() {
        return quantity;
    }
}
