/*
 * Holds the full body of a transfer confirmation: the OTP id and value, request date and id,
 * receiver account, bank code, type, name and bank name, the sending wallet's ids, phone number,
 * account type and name, the amount, the transfer content, the bank id and a secure code. Every
 * field has a plain getter and setter, and nothing here checks a value or derives one from
 * another. The int and long fields are always serialized, as 0 if never set. The String fields and
 * the boxed transferAmount are left out of the JSON when null under Gson's default settings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransferIbftRequest implements Serializable {
    /**
     * Uses the same "otpId" key and String type as TransferIbftResponseData.otpId, so an id read
     * from that reply can be copied here unchanged.
     */
    @SerializedName("otpId")
    private String otpId;
    @SerializedName("otpValue")
    private String otpValue;
    /**
     * A primitive int, so it goes out as 0 when never set.
     */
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
    /**
     * The two sending-wallet ids are primitive longs and are sent as 0 when never set.
     */
    @SerializedName("sendWalletUserId")
    private long sendWalletUserId;
    @SerializedName("sendWalletId")
    private long sendWalletId;
    /**
     * Boxed Long, so an unset amount stays null and is left out of the JSON rather than sent as 0.
     */
    @SerializedName("transferAmount")
    private Long transferAmount;
    /**
     * Stored as given; nothing here computes it from the other fields, so it must be set by the
     * caller before serialization.
     */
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
    /**
     * A String taken as is, unlike CheckActiveFundTransferIbftRequest.setBankId, which turns an
     * int into text.
     */
    @SerializedName("bankId")
    private String bankId;

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public int getSendWalletAccountType() {
        return sendWalletAccountType;
    }

    public void setSendWalletAccountType(int sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getReceiveAcc() {
        return receiveAcc;
    }

    public void setReceiveAcc(String receiveAcc) {
        this.receiveAcc = receiveAcc;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public long getSendWalletUserId() {
        return sendWalletUserId;
    }

    public void setSendWalletUserId(long sendWalletUserId) {
        this.sendWalletUserId = sendWalletUserId;
    }

    public long getSendWalletId() {
        return sendWalletId;
    }

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    /**
     * Returns null when no amount was set; unboxing it to long would then throw.
     */
    public Long getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(Long transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }

    public String getReceiveBankName() {
        return receiveBankName;
    }

    public void setReceiveBankName(String receiveBankName) {
        this.receiveBankName = receiveBankName;
    }

    public String getBankId() {
        return bankId;
    }

    /**
     * Stores the string unchanged, with no check that it holds a number.
     */
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
