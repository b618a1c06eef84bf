/*
 * Read-only holder for an errorCode string, which Gson writes straight into the private field;
 * code can only read it through the getter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationRegister implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
