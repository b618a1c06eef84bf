/*
 * Holds a province id and name that both Gson and Jackson map from the upper-case keys PROVINCE_ID
 * and PROVINCE_NAME, so one class serves either parser. Jackson skips any other keys instead of
 * failing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.collection;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Province implements Serializable {
    @SerializedName("PROVINCE_ID")
    @JsonProperty("PROVINCE_ID")
    private String provinceId;
    @SerializedName("PROVINCE_NAME")
    @JsonProperty("PROVINCE_NAME")
    private String provinceName;

    /**
     * Jackson needs this no-argument constructor to create an instance before it fills the fields.
     */
    public Province() {
    }

    /** A province picked from a recent bill: the bill's provider code is not kept. */
    public Province(String providerCode, String provinceName, String provinceId) {
        this.provinceName = provinceName;
        this.provinceId = provinceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
