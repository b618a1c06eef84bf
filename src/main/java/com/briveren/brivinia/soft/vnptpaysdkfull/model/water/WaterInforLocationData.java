/*
 * Gson model of one location entry with a single district string, null when absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WaterInforLocationData implements Serializable {
    @SerializedName("district")
    private String district;

    public String getDistrict() {
        return district;
    }
}
