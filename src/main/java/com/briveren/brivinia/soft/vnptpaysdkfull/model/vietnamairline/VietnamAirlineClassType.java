/*
 * Read-only Gson model of one class entry: code_class and name_class strings plus a nested list of
 * VietnamAirlineSubClassType items. It has getters only, so its values come solely from parsing,
 * and it is Serializable so it can travel in a Bundle or Intent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VietnamAirlineClassType implements Serializable {
    @SerializedName("code_class")
    private String code_class;
    @SerializedName("name_class")
    private String name_class;
    @SerializedName("class_type")
    private List<VietnamAirlineSubClassType> class_type;

    public String getCode_class() {
        return code_class;
    }

    public String getName_class() {
        return name_class;
    }

    /**
     * Returns null, not an empty list, when the JSON has no class_type key, so callers must check
     * before iterating.
     */
    public List<VietnamAirlineSubClassType> getClass_type() {
        return class_type;
    }
}
