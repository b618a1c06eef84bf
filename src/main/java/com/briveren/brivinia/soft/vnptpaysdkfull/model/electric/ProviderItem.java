/*
 * Holds a provider's version, status and code as public String fields that Gson reads and writes
 * directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProviderItem implements Serializable {
    @SerializedName("version")
    public String version;
    @SerializedName("status")
    public String status;
    @SerializedName("code")
    public String code;
}
