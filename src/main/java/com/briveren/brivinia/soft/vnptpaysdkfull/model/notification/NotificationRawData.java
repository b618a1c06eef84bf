/*
 * Pairs a nested CheckCodeResponseData, the same type CheckCodeResponse carries under "data", with
 * an endTime kept as raw text. Gson builds the nested object from the "data" member.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponseData;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationRawData implements Serializable {
    @SerializedName("data")
    public CheckCodeResponseData data;
    @SerializedName("endTime")
    public String endTime;
}
