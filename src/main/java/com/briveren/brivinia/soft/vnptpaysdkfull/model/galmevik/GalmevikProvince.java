/*
 * Holds a public record with description, value, name and type strings plus a long count. Gson
 * fills the fields by their JSON keys, a missing count stays 0, and the strings stay null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GalmevikProvince implements Serializable {
    @SerializedName("description")
    public String description;
    @SerializedName("value")
    public String value;
    @SerializedName("count")
    public long count;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
}
