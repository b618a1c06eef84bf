/*
 * Groups a list of VietnamAirlineLocation under an area name from "name_area"; getLocation()
 * returns null, not an empty list, when the key is missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VietnamAirlineArea implements Serializable {
    @SerializedName("location")
    private List<VietnamAirlineLocation> location;
    @SerializedName("name_area")
    private String name_area;

    public List<VietnamAirlineLocation> getLocation() {
        return location;
    }

    public String getName_area() {
        return name_area;
    }
}
