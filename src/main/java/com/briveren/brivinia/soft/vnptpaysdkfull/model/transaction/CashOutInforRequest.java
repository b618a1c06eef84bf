/*
 * Builds the body of a cash-out information request: callers fill it through setters and Gson
 * turns it into JSON under the annotated keys. Nothing checks that required values were set before
 * the object is sent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CashOutInforRequest implements Serializable {
    /**
     * An int, so amounts above 2,147,483,647 cannot be held; CashOutRequest carries its amount as
     * a String instead.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("requestId")
    private String requestId;
    /**
     * walletId and bankId are primitives, so if never set they are written to JSON as 0, while
     * unset String fields stay null, which Gson leaves out by default.
     */
    @SerializedName("walletId")
    private long walletId;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("walletUserId")
    private String walletUserId;
    @SerializedName("bankId")
    private long bankId;
    /**
     * secureCode has no format rule here; the class stores and sends whatever string the caller
     * sets.
     */
    @SerializedName("secureCode")
    private String secureCode;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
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

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
