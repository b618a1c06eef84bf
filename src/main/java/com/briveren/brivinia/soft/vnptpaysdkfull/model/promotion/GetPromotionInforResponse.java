/*
 * Wraps one GetPromotionInforDataResponse object together with an error code, an error description
 * and a type string. The data object is stored and returned by reference, so changes made through
 * getData() show up in this response, and it is null until setData is called.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class GetPromotionInforResponse implements Serializable {
    private GetPromotionInforDataResponse data;
    private String errorCode;
    private String errorDescription;
    private String type;

    public GetPromotionInforDataResponse getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getType() {
        return type;
    }

    public void setData(GetPromotionInforDataResponse data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setType(String type) {
        this.type = type;
    }
}
