/*
 * Wraps the auto-pay packages found under listApPackage; the list is null, not empty, when the key
 * is missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListPackageData implements Serializable {
    @SerializedName("listApPackage")
    private List<ApPackage> listApPackage;

    public List<ApPackage> getListApPackage() {
        return listApPackage;
    }
}
