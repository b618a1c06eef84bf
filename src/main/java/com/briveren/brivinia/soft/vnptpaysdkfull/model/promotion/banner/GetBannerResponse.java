/*
 * Wraps a list of GetBannerData records with an error code and description. The list is stored and
 * returned as the same reference, not copied. It is null until setData runs, and any later change
 * to the caller's list shows here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.banner;

import java.io.Serializable;
import java.util.List;

public class GetBannerResponse implements Serializable {
    private List<GetBannerData> data;
    private String errorCode;
    private String errorDescription;

    public List<GetBannerData> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setData(List<GetBannerData> data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
