/*
 * Carries a reply with five text fields: an action, a content text, an error code with its
 * description, and a refresh token. Each field is read and written through its own getter and
 * setter. Nothing is validated or derived, every field stays null until its setter is called, and
 * getters return exactly what was stored.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class CheckBigPromotionResponse implements Serializable {
    private String action;
    private String contentText;
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;

    public String getAction() {
        return action;
    }

    public String getContentText() {
        return contentText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
