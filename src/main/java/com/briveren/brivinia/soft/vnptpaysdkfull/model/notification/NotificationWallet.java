/*
 * Holds one public stepCode string from JSON; it is null when the key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationWallet implements Serializable {
    @SerializedName("stepCode")
    public String stepCode;
}
