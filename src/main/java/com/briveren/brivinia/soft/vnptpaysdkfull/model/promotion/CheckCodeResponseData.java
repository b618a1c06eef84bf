/*
 * Display payload from a code check (step code, image URL, title, content, button title) filled by
 * Gson and exposed through getters. CheckCodeResponse and NotificationRawData both nest this type,
 * so a change here alters both JSON mappings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckCodeResponseData implements Serializable {
    @SerializedName("stepCode")
    private String stepCode;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * A second errorCode inside the data, separate from the envelope's own.
     */
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("buttonTitle")
    private String buttonTitle;

    public String getStepCode() {
        return stepCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }
}
