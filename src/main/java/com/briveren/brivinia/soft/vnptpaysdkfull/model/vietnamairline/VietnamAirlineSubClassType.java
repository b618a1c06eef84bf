/*
 * Read-only Gson model of one item in VietnamAirlineClassType's class_type list: a code_item and a
 * name_item, each null if the JSON omits it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VietnamAirlineSubClassType implements Serializable {
    @SerializedName("code_item")
    private String code_item;
    @SerializedName("name_item")
    private String name_item;

    public String getCode_item() {
        return code_item;
    }

    public String getName_item() {
        return name_item;
    }
}
