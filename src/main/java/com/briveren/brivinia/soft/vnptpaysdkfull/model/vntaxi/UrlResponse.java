/*
 * Read-only Gson model of a URL lookup reply: errorCode and errorDescription strings, plus data.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UrlResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    /**
     * data is declared as a String, so any structured content inside it needs a second parse by
     * the caller.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("errorDescription")
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
