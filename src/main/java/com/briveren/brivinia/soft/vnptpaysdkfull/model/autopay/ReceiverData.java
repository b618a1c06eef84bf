/*
 * Describes one saved bill receiver as decoded from JSON: service name, customer code and name,
 * provider code and display name, a numeric id and an optional string. Only getters exist, so
 * every value stays as received.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReceiverData implements Serializable {
    @SerializedName("serviceName")
    private String serviceName;
    @SerializedName("customerCode")
    private String customerCode;
    @SerializedName("serviceProvider")
    private String serviceProvider;
    @SerializedName("customerName")
    private String customerName;
    /**
     * Read as a long, so a missing key gives 0, which can't be told apart from an id actually sent
     * as 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("optional")
    private String optional;
    @SerializedName("serviceProviderName")
    private String serviceProviderName;

    public String getServiceName() {
        return serviceName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getId() {
        return id;
    }

    public String getOptional() {
        return optional;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }
}
