/*
 * Holds the decoded reply of a product-list request. The reply has a secure code, an error code
 * and error text as strings, and a nested ListProductResponse that carries the product list
 * itself. Gson fills the fields through the @SerializedName keys, and the no-argument constructor
 * lets it build an empty instance first.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListProductResponse implements Serializable {
    public GetListProductResponse(String secureCode, String errorCodeMessage, String errorDescMessage, ListProductResponse getProductListResponse) {
        this.secureCode = secureCode;
        this.errorCodeMessage = errorCodeMessage;
        this.errorDescMessage = errorDescMessage;
        this.getProductListResponse = getProductListResponse;
    }

    public GetListProductResponse() {
    }

    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    /**
     * The getter name repeats "get" because it is formed from the field name
     * getProductListResponse. It returns null when the reply had no such object.
     */
    public ListProductResponse getGetProductListResponse() {
        return getProductListResponse;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrorCodeMessage(String errorCodeMessage) {
        this.errorCodeMessage = errorCodeMessage;
    }

    public void setErrorDescMessage(String errorDescMessage) {
        this.errorDescMessage = errorDescMessage;
    }

    public void setGetProductListResponse(ListProductResponse getProductListResponse) {
        this.getProductListResponse = getProductListResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * Each key matches its field name, so a renamed field keeps its JSON mapping only as long as
     * this annotation stays.
     */
    @SerializedName("secureCode")
    private String secureCode;
    @SerializedName("errorCodeMessage")
    private String errorCodeMessage;
    @SerializedName("errorDescMessage")
    private String errorDescMessage;
    @SerializedName("getProductListResponse")
    private ListProductResponse getProductListResponse;
}
