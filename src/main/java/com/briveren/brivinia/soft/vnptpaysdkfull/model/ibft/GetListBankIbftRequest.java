/*
 * Holds the bank list request. walletId and walletUserId are strings here, not the longs used by
 * the transfer requests, and there are no accessors, so Gson reaches the fields directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetListBankIbftRequest implements Serializable {
    @SerializedName("walletId")
    private String walletId;
    @SerializedName("walletUserId")
    private String walletUserId;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("secureCode")
    private String secureCode;
}
