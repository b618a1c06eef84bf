/*
 * Pairs a value string with its supplier under the keys value and supplier. Unlike most models
 * here it has setters, so it can be built in code as well as decoded.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SupplierValue implements Serializable {
    @SerializedName("value")
    private String value;
    @SerializedName("supplier")
    private String supplier;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
