/*
 * Holds the result of a cash-out call as Gson fills it from JSON. It has getters only, so its
 * values come solely from deserialization. A key missing from the reply leaves its field null, and
 * availableBalance stays a string that callers must parse.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CashOut implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("nextStep")
    private String nextStep;
    @SerializedName("availableBalance")
    private String availableBalance;
    @SerializedName("transactionIdToPartner")
    private String transactionIdToPartner;

    public String getErrorCode() {
        return errorCode;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getTransactionIdToPartner() {
        return transactionIdToPartner;
    }
}
