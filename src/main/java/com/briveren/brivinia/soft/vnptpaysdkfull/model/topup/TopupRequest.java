/*
 * Carries a reference transaction id and a partner transaction id as read-only strings. With no
 * constructor arguments or setters, only deserialization fills them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.topup;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TopupRequest implements Serializable {
    @SerializedName("referenceTransactionId")
    private String referenceTransactionId;
    @SerializedName("partnerTransactionId")
    private String partnerTransactionId;

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }
}
