/*
 * Holds the link reply: an error code and description and a LinkViaNapasResponseData block.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LinkViaNapasResponse implements Serializable {
    @SerializedName("data")
    private LinkViaNapasResponseData data;
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorDescription")
    public String errorDescription;

    /**
     * Returns null when the reply has no "data" key, so callers must check before asking for the
     * url.
     */
    public LinkViaNapasResponseData getData() {
        return data;
    }
}
