/*
 * Request envelope whose five strings are fixed by the constructor and only read afterwards; Gson
 * writes them under the lowercase keys requestId, function, data, partnerCode and serviceType.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TrainBookingInfoRequest implements Serializable {
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("function")
    private String function;
    /**
     * data is a plain String, so a structured payload has to be turned into text first; Gson then
     * escapes it, e.g. {"a":1} is written as "{\"a\":1}".
     */
    @SerializedName("data")
    private String data;
    @SerializedName("partnerCode")
    private String partnerCode;
    @SerializedName("serviceType")
    private String serviceType;

    public TrainBookingInfoRequest(String requestId, String function, String data, String partnerCode, String serviceType) {
        this.requestId = requestId;
        this.function = function;
        this.data = data;
        this.partnerCode = partnerCode;
        this.serviceType = serviceType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getFunction() {
        return function;
    }

    public String getData() {
        return data;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getServiceType() {
        return serviceType;
    }
}
