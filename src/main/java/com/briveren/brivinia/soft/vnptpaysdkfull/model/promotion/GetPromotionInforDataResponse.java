/*
 * Holds one int status from JSON; a missing status reads as 0, which cannot be told apart from a
 * real 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetPromotionInforDataResponse implements Serializable {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
