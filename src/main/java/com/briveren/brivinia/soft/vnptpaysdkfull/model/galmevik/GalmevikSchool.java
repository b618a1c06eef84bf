/*
 * Holds a public pair of strings, description and name, filled by Gson from the JSON keys of the
 * same names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GalmevikSchool implements Serializable {
    @SerializedName("description")
    public String description;
    @SerializedName("name")
    public String name;
}
