/*
 * Holds a city read by Gson from the keys name and id; a missing key leaves its field null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingCity implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
