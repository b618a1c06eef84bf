/*
 * Gson model whose location key holds a list of WaterInforLocationData entries; the list is null
 * if the key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WaterInforResponse implements Serializable {
    @SerializedName("location")
    private List<WaterInforLocationData> location;

    public List<WaterInforLocationData> getLocation() {
        return location;
    }
}
