/*
 * Has the same fields and JSON keys as TransferIbftRequest but no accessors here, so its private
 * fields are reached only through Gson's field mapping. Its int and long fields serialize as 0
 * when unset, and null strings and a null transferAmount are left out under Gson's default
 * settings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransferIbftRequestV2 implements Serializable {
    @SerializedName("otpId")
    private String otpId;
    @SerializedName("otpValue")
    private String otpValue;
    @SerializedName("sendWalletAccountType")
    private int sendWalletAccountType;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("receiveAcc")
    private String receiveAcc;
    @SerializedName("receiveBankCode")
    private String receiveBankCode;
    @SerializedName("receiveType")
    private String receiveType;
    @SerializedName("sendPhoneNumber")
    private String sendPhoneNumber;
    @SerializedName("sendWalletUserId")
    private long sendWalletUserId;
    @SerializedName("sendWalletId")
    private long sendWalletId;
    @SerializedName("transferAmount")
    private Long transferAmount;
    @SerializedName("secureCode")
    private String secureCode;
    @SerializedName("sendName")
    private String sendName;
    @SerializedName("receiveName")
    private String receiveName;
    @SerializedName("transferContent")
    private String transferContent;
    @SerializedName("receiveBankName")
    private String receiveBankName;
    @SerializedName("bankId")
    private String bankId;
}
