/*
 * Reads a reply whose product data sits under "getProductInfoResponse"; reaching it takes
 * getGetProductInfoResponse().getData(), and either call may return null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetProductInfoResponse implements Serializable {
    @SerializedName("getProductInfoResponse")
    private ProductInfoResponse getProductInfoResponse;

    public ProductInfoResponse getGetProductInfoResponse() {
        return getProductInfoResponse;
    }
}
