/*
 * Holds a remind-list reply: an error code and description, a token refresh value, and the
 * reminders grouped into RemindGroupItems entries. Each field is bound by Gson name and filled
 * through the no-argument constructor and the setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetRemindResponse implements Serializable {

    @SerializedName("tokenRefresh")
    private String tokenRefresh;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    //ds phan tu thong bao
    @SerializedName("remindGroupItems")
    private List<RemindGroupItems> remindGroupItems;

    public GetRemindResponse() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns null, not an empty list, when the reply had no remindGroupItems key, and hands out
     * the stored list without copying it.
     */
    public List<RemindGroupItems> getRemindGroupItems() {
        return remindGroupItems;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRemindGroupItems(List<RemindGroupItems> remindGroupItems) {
        this.remindGroupItems = remindGroupItems;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
