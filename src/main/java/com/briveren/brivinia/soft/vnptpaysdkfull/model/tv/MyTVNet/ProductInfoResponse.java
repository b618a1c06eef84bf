/*
 * Holds the "data" object as ProductInfoData; getData() returns null when the key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProductInfoResponse implements Serializable {
    @SerializedName("data")
    private ProductInfoData data;

    public ProductInfoData getData() {
        return data;
    }
}
