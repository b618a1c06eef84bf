/*
 * Gson model with one public redirectURL string, which is read and written directly because there
 * are no accessors.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UrlResponseData implements Serializable {
    @SerializedName("redirectURL")
    public String redirectURL;
}
