/*
 * Groups VoucherConfigDetail items under one header title. Unlike the read-only models beside it,
 * both fields have setters, so instances can be assembled in code. setAllItemsInSection stores the
 * caller's list reference itself, so later changes to that list show up here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SectionDataModel implements Serializable {
    @SerializedName("headerTitle")
    private String headerTitle;
    @SerializedName("allItemsInSection")
    private ArrayList<VoucherConfigDetail> allItemsInSection;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public ArrayList<VoucherConfigDetail> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<VoucherConfigDetail> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
