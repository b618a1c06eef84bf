/*
 * Carries a bill code, merchant code, order id and amount as public String fields; transAmount is
 * text, so no numeric check happens here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DallenorData implements Serializable {
    @SerializedName("billcode")
    public String billcode;
    @SerializedName("merchantCode")
    public String merchantCode;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("transAmount")
    public String transAmount;
}
