/*
 * Holds a type, status and text triple read by Gson; all three are plain strings, so no status
 * value is checked or limited here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ServiceAdditionInfo implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("text")
    private String text;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
