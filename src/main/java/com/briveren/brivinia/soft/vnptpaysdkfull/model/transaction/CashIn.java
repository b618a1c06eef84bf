/*
 * Read-only record of nine String values filled by Gson: authentication method and value, several
 * transaction ids, a token, an error code, a balance and a currency. Because every field is a
 * String, JSON numbers arrive as their literal text, so a balance of 150000 reads as "150000".
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CashIn implements Serializable {
    @SerializedName("authMethod")
    private String authMethod;
    @SerializedName("authValue")
    private String authValue;
    @SerializedName("partnerTransactionId")
    private String partnerTransactionId;
    @SerializedName("transactionIdToPartner")
    private String transactionIdToPartner;
    @SerializedName("tokenKey")
    private String tokenKey;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("availableBalance")
    private String availableBalance;
    /**
     * The key currenCy keeps its mixed case, and Gson matching is case-sensitive, so a response
     * key spelled currency would leave this field null.
     */
    @SerializedName("currenCy")
    private String currenCy;
    @SerializedName("transactionId")
    private String transactionId;

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getTransactionIdToPartner() {
        return transactionIdToPartner;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrenCy() {
        return currenCy;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
