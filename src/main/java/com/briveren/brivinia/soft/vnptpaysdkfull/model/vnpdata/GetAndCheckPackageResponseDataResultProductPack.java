/*
 * Read-only Gson model of the pack nested in a package check product: a name and a type, each null
 * if the JSON omits it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetAndCheckPackageResponseDataResultProductPack implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
