/*
 * Gson-mapped group of HomeItem entries under a service name, with a priority. Getters return the
 * name and the list itself, not a copy, so changes to that list show in this object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class AllServiceItem implements Serializable {
    @SerializedName("serviceName")
    private String serviceName;
    @SerializedName("serviceItemArrayList")
    private ArrayList<HomeItem> serviceItemArrayList;
    @SerializedName("priority")
    private int priority;

    /**
     * Stores the list reference as given; nothing is copied or checked for null.
     */
    public AllServiceItem(String serviceName, ArrayList<HomeItem> serviceItemArrayList, int priority) {
        this.serviceName = serviceName;
        this.serviceItemArrayList = serviceItemArrayList;
        this.priority = priority;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ArrayList<HomeItem> getServiceItemArrayList() {
        return serviceItemArrayList;
    }
}
