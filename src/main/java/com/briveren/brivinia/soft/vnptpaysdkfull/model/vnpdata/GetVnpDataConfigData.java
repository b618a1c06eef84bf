/*
 * Read-only Gson model of one named configuration group: its periods list holds
 * GetVnpDataConfigDataDetail entries, next to a free description string.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GetVnpDataConfigData implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("periods")
    private List<GetVnpDataConfigDataDetail> periods;
    @SerializedName("description")
    private String description;

    public String getName() {
        return name;
    }

    /**
     * Null, not empty, when the JSON lacks a periods key.
     */
    public List<GetVnpDataConfigDataDetail> getPeriods() {
        return periods;
    }

    public String getDescription() {
        return description;
    }
}
