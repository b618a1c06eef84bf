/*
 * Wraps the array under the key data as a list of SearchRouteData; a missing key gives null, not
 * an empty list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SearchRouteDataOutputResponse implements Serializable {
    @SerializedName("data")
    private List<SearchRouteData> data;

    public List<SearchRouteData> getData() {
        return data;
    }
}
