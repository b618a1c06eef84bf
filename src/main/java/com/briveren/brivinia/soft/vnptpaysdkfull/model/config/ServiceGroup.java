/*
 * Holds a named group of ServiceConfig entries and its numeric id. serviceGroupId is an int, so a
 * missing key reads as 0 rather than null, unlike name and listService.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ServiceGroup implements Serializable {
    @SerializedName("listService")
    private List<ServiceConfig> listService;
    @SerializedName("name")
    private String name;
    @SerializedName("serviceGroupId")
    private int serviceGroupId;

    public List<ServiceConfig> getListService() {
        return listService;
    }

    public String getName() {
        return name;
    }

    public int getServiceGroupId() {
        return serviceGroupId;
    }
}
