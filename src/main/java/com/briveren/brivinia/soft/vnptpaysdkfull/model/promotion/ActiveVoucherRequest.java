/*
 * Immutable voucher activation body: the constructor fixes an int voucherId and a String
 * activeCode, and with no setters Gson sends them unchanged. voucherId is always present as a bare
 * number, while a null activeCode is omitted.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActiveVoucherRequest implements Serializable {
    @SerializedName("voucherId")
    private int voucherId;
    @SerializedName("activeCode")
    private String activeCode;

    public ActiveVoucherRequest(int voucherId, String activeCode) {
        this.voucherId = voucherId;
        this.activeCode = activeCode;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public String getActiveCode() {
        return activeCode;
    }
}
