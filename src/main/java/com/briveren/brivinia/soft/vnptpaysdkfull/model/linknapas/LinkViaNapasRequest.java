/*
 * Holds the request for linking a wallet to a bank: the wallet and user ids, phone number, amount,
 * amount with fee, extra info, request date and id, bank id, wallet bank account id and secure
 * code. Every field has a plain getter and setter, and nothing here checks or links the values.
 * The long fields always serialize, as 0 when unset, while null strings are left out under Gson's
 * default settings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LinkViaNapasRequest implements Serializable {
    /**
     * walletId and walletUserId are longs here, while GetListBankIbftRequest keeps its wallet ids
     * as strings.
     */
    @SerializedName("walletId")
    private long walletId;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("walletUserId")
    private long walletUserId;
    /**
     * amount and amountWithFee are set independently; the class neither computes the fee nor
     * checks that amountWithFee is at least amount.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("amountWithFee")
    private long amountWithFee;
    @SerializedName("addInfo")
    private String addInfo;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("requestId")
    private String requestId;
    /**
     * A long here, where the transfer requests carry bankId as a String, so the JSON value is a
     * number.
     */
    @SerializedName("bankId")
    private long bankId;
    @SerializedName("secureCode")
    private String secureCode;
    /**
     * Sent as 0 when never set, because it is a primitive long.
     */
    @SerializedName("walletBankAccountId")
    private long walletBankAccountId;

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmountWithFee() {
        return amountWithFee;
    }

    public void setAmountWithFee(long amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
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

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Stored as given; nothing here derives it from the other fields.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public long getWalletBankAccountId() {
        return walletBankAccountId;
    }

    public void setWalletBankAccountId(long walletBankAccountId) {
        this.walletBankAccountId = walletBankAccountId;
    }
}
