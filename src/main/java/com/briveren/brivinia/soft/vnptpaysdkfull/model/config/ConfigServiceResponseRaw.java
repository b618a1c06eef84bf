/*
 * Outer envelope with public fields: a result string and the parsed ConfigServiceResponse under
 * response.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ConfigServiceResponseRaw implements Serializable {
    @SerializedName("result")
    public String result;
    @SerializedName("response")
    public ConfigServiceResponse response;
}
