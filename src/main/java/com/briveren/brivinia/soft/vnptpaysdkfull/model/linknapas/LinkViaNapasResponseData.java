/*
 * Holds one url string from the link reply data, exposed only through its getter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LinkViaNapasResponseData implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
