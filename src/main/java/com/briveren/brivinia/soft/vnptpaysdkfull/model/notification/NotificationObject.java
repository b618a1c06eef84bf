/*
 * Holds two public boolean flags that Gson reads from JSON; a missing key leaves its flag false,
 * so an absent flag and an explicit false look the same.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationObject implements Serializable {
    @SerializedName("isGoToIdentified")
    public boolean isGoToIdentified;
    @SerializedName("isGoToCashinIntroduce")
    public boolean isGoToCashinIntroduce;
}
