/*
 * Read-only Gson model of one product in a package check result, with its pack details nested as a
 * GetAndCheckPackageResponseDataResultProductPack object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetAndCheckPackageResponseDataResultProduct implements Serializable {
    /**
     * price arrives as a string, so the caller must parse it before doing any arithmetic.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("name")
    private String name;
    @SerializedName("providerName")
    private String providerName;
    @SerializedName("productPack")
    private GetAndCheckPackageResponseDataResultProductPack productPack;
    /**
     * Both dates stay as raw strings; no format is enforced or parsed here.
     */
    @SerializedName("effectiveDate")
    private String effectiveDate;
    @SerializedName("expiredDate")
    private String expiredDate;
    @SerializedName("extraInfo")
    private String extraInfo;

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getProviderName() {
        return providerName;
    }

    /**
     * Null when productPack is missing from the JSON, so callers must check before reading its
     * name or type.
     */
    public GetAndCheckPackageResponseDataResultProductPack getProductPack() {
        return productPack;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
