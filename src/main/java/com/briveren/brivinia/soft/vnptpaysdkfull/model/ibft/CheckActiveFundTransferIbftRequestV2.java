/*
 * Holds a shorter transfer check request than CheckActiveFundTransferIbftRequest, with no receiver
 * account, content or account type. It has no accessors here, so its private fields are reached
 * only through Gson's field mapping.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckActiveFundTransferIbftRequestV2 implements Serializable {
    @SerializedName("transferAmount")
    private Long transferAmount;
    @SerializedName("receiveType")
    private String receiveType;
    @SerializedName("sendWalletId")
    private long sendWalletId;
    @SerializedName("sendWalletUserId")
    private long sendWalletUserId;
    @SerializedName("sendPhoneNumber")
    private String sendPhoneNumber;
    @SerializedName("bankId")
    private String bankId;
    @SerializedName("receiveBankCode")
    private String receiveBankCode;
}
