/*
 * Describes one service entry decoded from JSON: an image URL, a display name, a code and an
 * integer priority. Nothing can change after decoding, and priority reads 0 when the key is
 * missing, so such an item looks the same as one sent with 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TvAllServiceItem implements Serializable {
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("serviceName")
    private String serviceName;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("priority")
    private int priority;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getPriority() {
        return priority;
    }
}
