/*
 * Carries the outcome of linking a bank account: an error code, the next step, an authentication
 * method with its value, a redirect URL, an id for the transaction sent to the partner, the
 * partner's own transaction id and an activation id. All are Strings left null when absent, and
 * nothing here interprets nextStep or authMethod; callers decide what each value means.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WalletBankAccountResult implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("nextStep")
    private String nextStep;
    @SerializedName("authMethod")
    private String authMethod;
    @SerializedName("authValue")
    private String authValue;
    @SerializedName("transactionIdToPartner")
    private String transactionIdToPartner;
    @SerializedName("activeId")
    private String activeId;
    @SerializedName("partnerTransactionId")
    private String partnerTransactionId;
    @SerializedName("redirectUrl")
    private String redirectUrl;

    public String getErrorCode() {
        return errorCode;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getTransactionIdToPartner() {
        return transactionIdToPartner;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
