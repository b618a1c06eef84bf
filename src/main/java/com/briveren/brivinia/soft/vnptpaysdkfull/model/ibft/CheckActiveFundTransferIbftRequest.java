package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckActiveFundTransferIbftRequest implements Serializable {
    @SerializedName("transferAmount")
    private Long transferAmount;
    @SerializedName("receiveAcc")
    public String receiveAcc;
    @SerializedName("receiveType")
    private String receiveType;
    @SerializedName("sendWalletId")
    private String sendWalletId;
    @SerializedName("sendWalletUserId")
    private String sendWalletUserId;
    @SerializedName("sendPhoneNumber")
    private String sendPhoneNumber;
    @SerializedName("transferContent")
    public String transferContent;
    @SerializedName("bankId")
    private String bankId;
    @SerializedName("sendWalletAccountType")
    public int sendWalletAccountType;
    @SerializedName("bankCodeRecent")
    public String bankCodeRecent;
    @SerializedName("receiveBankCode")
    private String receiveBankCode;

    public Long getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(Long transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setReceiveAcc(String receiveAcc) {
        this.receiveAcc = receiveAcc;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getSendWalletId() {
        return sendWalletId;
    }

    public String getSendWalletUserId() {
        return sendWalletUserId;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }

    public String getBankId() {
        return bankId;
    }

    public void setSendWalletAccountType(int sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }

}
