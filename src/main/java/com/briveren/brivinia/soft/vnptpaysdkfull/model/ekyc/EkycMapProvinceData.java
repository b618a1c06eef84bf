/*
 * Holds a province code and name pair read by Gson; both are strings and null when their key is
 * missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EkycMapProvinceData implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
