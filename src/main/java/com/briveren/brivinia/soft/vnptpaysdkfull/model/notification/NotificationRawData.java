package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationRawData implements Serializable {
    @SerializedName("data")
    public String data;
    @SerializedName("endTime")
    public String endTime;
}
