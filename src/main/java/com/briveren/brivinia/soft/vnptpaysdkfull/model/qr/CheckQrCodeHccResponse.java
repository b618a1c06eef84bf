/*
 * Holds the result of a QR code check as read by Gson: an error code and description, the
 * collection service and provider codes, the customer name, the amounts, the inquiry id, the
 * merchant code and the terminal id. Every field is a string with a getter and no setter, so an
 * instance never changes after deserialization.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckQrCodeHccResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("promotionValue")
    private String promotionValue;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("collectionServiceCode")
    private String collectionServiceCode;
    @SerializedName("collectionProviderCode")
    private String collectionProviderCode;
    @SerializedName("customerName")
    private String customerName;
    /**
     * totalAmount and promotionValue are strings that must be parsed before any arithmetic; a null
     * means the key was absent.
     */
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("inquireId")
    private String inquireId;
    @SerializedName("merchantCode")
    private String merchantCode;
    @SerializedName("terminalId")
    private String terminalId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getCollectionServiceCode() {
        return collectionServiceCode;
    }

    public String getCollectionProviderCode() {
        return collectionProviderCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getTerminalId() {
        return terminalId;
    }
}
