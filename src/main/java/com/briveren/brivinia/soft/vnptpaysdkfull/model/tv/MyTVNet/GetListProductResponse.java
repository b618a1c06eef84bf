package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Response envelope: secureCode and the error code and description sit beside the product list,
 * which is held in getProductListResponse.
 */
public class GetListProductResponse implements Serializable {
    public GetListProductResponse(String secureCode, String errorCodeMessage, String errorDescMessage, ListProductResponse getProductListResponse) {
        this.secureCode = secureCode;
        this.errorCodeMessage = errorCodeMessage;
        this.errorDescMessage = errorDescMessage;
        this.getProductListResponse = getProductListResponse;
    }

    /**
     * Every field stays null until it is set.
     */
    public GetListProductResponse() {
    }

    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    /**
     * The doubled "get" comes from the field name getProductListResponse.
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

    @b_2("secureCode")
    private String secureCode;
    @b_2("errorCodeMessage")
    private String errorCodeMessage;
    @b_2("errorDescMessage")
    private String errorDescMessage;
    @b_2("getProductListResponse")
    private ListProductResponse getProductListResponse;
}
