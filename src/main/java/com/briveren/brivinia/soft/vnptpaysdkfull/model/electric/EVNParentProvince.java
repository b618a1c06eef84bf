/*
 * One group in the province lookup, with its id, companyCode, companyName and the EVNProvince
 * entries listed under it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EVNParentProvince implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("companyCode")
    public String companyCode;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("provinces")
    public List<EVNProvince> provinces;

}
