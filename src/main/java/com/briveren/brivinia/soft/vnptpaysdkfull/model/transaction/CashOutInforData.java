/*
 * Carries the fee Gson reads from the "fee" key; an absent key leaves it 0, the same as a zero
 * fee.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CashOutInforData implements Serializable {
    @SerializedName("fee")
    private long fee;

    public long getFee() {
        return fee;
    }
}
