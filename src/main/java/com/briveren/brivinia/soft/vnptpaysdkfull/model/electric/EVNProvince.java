/*
 * One leaf of the province lookup: its id, provinceCode, cProvinceName and serviceProviderCode,
 * read as public string fields from JSON keys of the same names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EVNProvince implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("provinceCode")
    public String provinceCode;

    @SerializedName("cProvinceName")
    public String cProvinceName;

    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;

}
