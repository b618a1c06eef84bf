/*
 * Top level of a province lookup reply: two lists of EVNParentProvince groups, under data and
 * data_gk, plus an error code, its description and a tokenRefresh string, all as public fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EVNMapProvince implements Serializable {

    @SerializedName("data_gk")
    public List<EVNParentProvince> data_gk;

    @SerializedName("data")
    public List<EVNParentProvince> data;

    /**
     * The JSON key id lands in the field named version.
     */
    @SerializedName("id")
    public String version;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("tokenRefresh")
    public String tokenRefresh;

}
