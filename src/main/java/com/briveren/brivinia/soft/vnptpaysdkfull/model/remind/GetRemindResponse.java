package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a remind list request. No field is initialised, so check getRemindGroupItems for null
 * before iterating.
 */
public class GetRemindResponse implements Serializable {

    @b_2("tokenRefresh")
    private String tokenRefresh;

    @b_2("errorCode")
    private String errorCode;

    @b_2("errorDescription")
    private String errorDescription;

    //ds phan tu thong bao
    @b_2("remindGroupItems")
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
     * Returns the stored list itself, not a copy.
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
