/*
 * Groups the reminders of one service: a group name, the service and provider codes, a count and
 * the list of RemindItem entries, all bound by Gson name.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemindGroupItems implements Serializable {

    /**
     * count arrives as a String; nothing here parses it or ties it to the size of listItems, so a
     * caller that needs a number must parse it and handle non-numeric text.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("listItems")
    private List<RemindItem> listItems;

    /**
     * These codes sit at group level; each RemindItem has serviceCode and serviceProviderCode
     * fields of its own, and this class does not fill them.
     */
    @SerializedName("serviceCode")
    private String serviceCode;

    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;

    public RemindGroupItems() {
    }

    public String getCount() {
        return count;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RemindItem> getListItems() {
        return listItems;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setListItems(List<RemindItem> listItems) {
        this.listItems = listItems;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }
}
