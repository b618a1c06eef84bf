/*
 * Carries a step code and a phone number as public fields, which Gson fills from the same-named
 * JSON keys; an absent key leaves its field null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationIden implements Serializable {
    @SerializedName("stepCode")
    public String stepCode;
    @SerializedName("phone")
    public String phone;
}
