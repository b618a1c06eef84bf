/*
 * Reply to a card-based init call: errorCode, the redirectUrl and the echoed merchantOrderId, all
 * strings that Gson sets and the getters return. It does not extend BaseResponse, so it declares
 * its own errorCode.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InitLocalWithCardResponseV2 implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @SerializedName("merchantOrderId")
    private String merchantOrderId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }
}
