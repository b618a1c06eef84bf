/*
 * Holds one banner as parsed by Gson: a group, a code, and two URL strings for its content and its
 * image. Nothing checks the URLs, so an absent or malformed one arrives as null or as raw text.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BannerDetail implements Serializable {
    @SerializedName("bannerGroup")
    private String bannerGroup;
    @SerializedName("bannerCode")
    private String bannerCode;
    @SerializedName("contentUrl")
    private String contentUrl;
    @SerializedName("imgUrl")
    private String imgUrl;

    public String getBannerGroup() {
        return bannerGroup;
    }

    public String getBannerCode() {
        return bannerCode;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
