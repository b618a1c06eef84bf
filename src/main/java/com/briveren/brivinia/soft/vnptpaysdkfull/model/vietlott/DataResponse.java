/*
 * Reads one "url" string from a reply; it is null if the key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DataResponse implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
