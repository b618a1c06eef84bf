/*
 * Status query keyed by merchant order id. The constructor sets only merchantOrderId, so
 * secureCode stays null until setSecureCode runs; because Gson omits nulls, serializing before
 * that call sends no secureCode. Gson serializes any fields declared in BaseRequest alongside
 * these.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckTransactionStatusRequestV2 extends BaseRequest implements Serializable {
    @SerializedName("merchantOrderId")
    private String merchantOrderId;
    @SerializedName("secureCode")
    private String secureCode;

    public CheckTransactionStatusRequestV2(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
