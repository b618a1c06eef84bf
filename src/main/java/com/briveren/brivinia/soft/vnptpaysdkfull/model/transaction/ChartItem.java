/*
 * Holds one int under "resId" in a public field; when unset it reads 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChartItem implements Serializable {
    @SerializedName("resId")
    public int resId;
}
