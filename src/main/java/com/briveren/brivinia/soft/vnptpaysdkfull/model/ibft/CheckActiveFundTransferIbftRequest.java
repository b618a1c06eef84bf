/*
 * Holds the request for a transfer check, with the amount, receiver account, receiver type and
 * bank, the sending wallet's ids, phone number and account type, and the transfer content. Gson
 * writes each field under its @SerializedName key. Primitive fields such as sendWalletId,
 * sendWalletUserId and sendWalletAccountType are always sent, as 0 if never set, while the String
 * fields and the boxed transferAmount are left out when null under Gson's default settings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckActiveFundTransferIbftRequest implements Serializable {
    /**
     * Boxed Long, so an amount never set stays null and is left out of the JSON instead of being
     * sent as 0.
     */
    @SerializedName("transferAmount")
    private Long transferAmount;
    /**
     * Public, and also settable through setReceiveAcc, so it can be assigned either way.
     */
    @SerializedName("receiveAcc")
    public String receiveAcc;
    @SerializedName("receiveType")
    private String receiveType;
    @SerializedName("sendWalletId")
    private long sendWalletId;
    @SerializedName("sendWalletUserId")
    private long sendWalletUserId;
    @SerializedName("sendPhoneNumber")
    private String sendPhoneNumber;
    @SerializedName("transferContent")
    public String transferContent;
    /**
     * Kept as a String even though setBankId takes an int, so the JSON carries the bank id as a
     * string.
     */
    @SerializedName("bankId")
    private String bankId;
    @SerializedName("sendWalletAccountType")
    public int sendWalletAccountType;
    @SerializedName("bankCodeRecent")
    public String bankCodeRecent;
    @SerializedName("receiveBankCode")
    private String receiveBankCode;

    /**
     * Returns null when no amount was set; a caller that unboxes it to long must handle that case.
     */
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

    public long getSendWalletId() {
        return sendWalletId;
    }

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public long getSendWalletUserId() {
        return sendWalletUserId;
    }

    public void setSendWalletUserId(long sendWalletUserId) {
        this.sendWalletUserId = sendWalletUserId;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }

    /**
     * Turns the int into its decimal text, so bank id 12 is stored as "12" and getBankId later
     * returns "12".
     */
    public void setBankId(int bankId) {
        this.bankId = String.valueOf(bankId);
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
