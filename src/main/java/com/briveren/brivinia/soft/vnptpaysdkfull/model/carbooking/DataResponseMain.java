/*
 * Wraps a reply whose payload arrives as one string under responseData; it is kept as text and
 * nothing here parses it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DataResponseMain implements Serializable {
    @SerializedName("responseData")
    private String responseData;

    public String getResponseData() {
        return responseData;
    }
}
