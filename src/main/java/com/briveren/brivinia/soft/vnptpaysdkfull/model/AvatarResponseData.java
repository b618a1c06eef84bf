/*
 * Gson-mapped payload whose only value, pathAvatar, is read-only once parsed.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AvatarResponseData implements Serializable {
    @SerializedName("pathAvatar")
    private String pathAvatar;

    public String getPathAvatar() {
        return pathAvatar;
    }
}
