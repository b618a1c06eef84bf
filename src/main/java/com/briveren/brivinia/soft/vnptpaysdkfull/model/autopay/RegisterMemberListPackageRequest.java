/*
 * Builds the outgoing body for registering a member for an auto-pay package. Every field is set
 * once by the constructor and exposed only by getters, so an instance can't change after creation.
 * Gson writes it under the annotated keys; amount, fee and packageNumber are primitives and always
 * appear, zero included, while null Strings are left out by Gson's default.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RegisterMemberListPackageRequest implements Serializable {
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("userId")
    private String userId;
    @SerializedName("packageType")
    private String packageType;
    @SerializedName("accountType")
    private String accountType;
    @SerializedName("packageNumber")
    private int packageNumber;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("channel")
    private String channel;
    /**
     * amount and fee are kept apart; nothing here adds them together or checks their sign.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("fee")
    private long fee;
    @SerializedName("serviceId")
    private String serviceId;
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;
    @SerializedName("serviceProviderName")
    private String serviceProviderName;

    /**
     * Stores each argument as given, with no checks. Many neighbouring parameters are Strings, so
     * swapping two at a call site compiles silently and only shows as a wrong value in the JSON;
     * match arguments against the parameter names.
     */
    public RegisterMemberListPackageRequest(String requestId, String requestDate, String userId, String packageType, String accountType, int packageNumber, String phoneNumber, String channel, long amount, long fee, String serviceId, String serviceProviderCode, String serviceProviderName) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.userId = userId;
        this.packageType = packageType;
        this.accountType = accountType;
        this.packageNumber = packageNumber;
        this.phoneNumber = phoneNumber;
        this.channel = channel;
        this.amount = amount;
        this.fee = fee;
        this.serviceId = serviceId;
        this.serviceProviderCode = serviceProviderCode;
        this.serviceProviderName = serviceProviderName;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getChannel() {
        return channel;
    }

    public long getAmount() {
        return amount;
    }

    public long getFee() {
        return fee;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }
}
