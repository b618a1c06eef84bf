/*
 * One auto-pay package entry from a package list reply; only its name is mapped.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ApPackage implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
