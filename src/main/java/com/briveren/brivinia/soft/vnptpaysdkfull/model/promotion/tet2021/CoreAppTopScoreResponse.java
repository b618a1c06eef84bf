/*
 * Wraps a list of TopScore records with an error code, an error description and a refresh token
 * string, the same error and token fields that CheckBigPromotionResponse carries. The list is held
 * by reference and is null until setData is called, so readers must handle null as well as empty.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class CoreAppTopScoreResponse implements Serializable {
    private List<TopScore> data;
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;

    public List<TopScore> getData() {
        return data;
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

    public void setData(List<TopScore> data) {
        this.data = data;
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
