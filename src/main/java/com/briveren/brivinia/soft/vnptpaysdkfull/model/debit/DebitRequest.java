/*
 * Builds the body of a debit call: every field is a String set once through the constructor and
 * exposed only through getters, so an instance cannot change after creation. Gson writes each
 * field under its annotated key, so the JSON names stay fixed even if fields are renamed.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.debit;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DebitRequest implements Serializable {
    @SerializedName("referenceTransactionId")
    private String referenceTransactionId;
    @SerializedName("serviceProviderId")
    private String serviceProviderId;
    @SerializedName("holdId")
    private String holdId;
    @SerializedName("version")
    private String version;
    @SerializedName("walletId")
    private String walletId;
    @SerializedName("action")
    private String action;
    /**
     * The amount travels as text and is never parsed or range-checked here, so a value such as
     * "10000" goes out exactly as given.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("description")
    private String description;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("requestDate")
    private String requestDate;
    /**
     * Stored as handed in; nothing here computes or checks it.
     */
    @SerializedName("secureCode")
    private String secureCode;
    @SerializedName("merchantOrderId")
    private String merchantOrderId;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("serviceId")
    private String serviceId;

    /**
     * Parameters run in a different order from the fields, starting walletId, action, version,
     * serviceProviderId, amount, holdId. Since all fourteen are Strings, a swapped pair still
     * compiles and shows up only as wrong values under the keys in the JSON, so match callers by
     * position with care.
     */
    public DebitRequest(String walletId, String action, String version, String serviceProviderId, String amount, String holdId, String description, String requestId, String referenceTransactionId, String requestDate, String secureCode, String merchantOrderId, String customerId, String serviceId) {
        this.walletId = walletId;
        this.action = action;
        this.version = version;
        this.serviceProviderId = serviceProviderId;
        this.amount = amount;
        this.holdId = holdId;
        this.description = description;
        this.requestId = requestId;
        this.referenceTransactionId = referenceTransactionId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
        this.merchantOrderId = merchantOrderId;
        this.customerId = customerId;
        this.serviceId = serviceId;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getServiceId() {
        return serviceId;
    }
}
