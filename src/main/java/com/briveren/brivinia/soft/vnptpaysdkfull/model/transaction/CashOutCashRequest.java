/*
 * Holds a cash-out request, built either empty through the no-argument constructor and then filled
 * by setters, or in one step through the fourteen-argument constructor, which assigns every field.
 * Money values are long here, and walletUserId is a String, unlike the numeric walletUserId in
 * CashInRequest, so copying values between the two types needs conversion. No field is derived
 * from another: totalAmount is stored as passed and is never computed from amount and feeAmount.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutCashRequest implements Serializable {
    private long partnerId;
    private String requestId;
    private String requestDate;
    private long walletId;
    private String walletUserId;
    private String phoneNumber;
    /**
     * amount, feeAmount and totalAmount are independent longs; with amount 100000 and feeAmount
     * 1100, totalAmount stays 0, not 101100, until a caller sets it.
     */
    private long amount;
    private long feeAmount;
    private long totalAmount;
    private String secureCode;
    private String moreInfo;
    private String partnerTransactionId;
    private String cashOutContent;
    private int walletAccountType; //phan biet kieu vi

    /**
     * Leaves each long and int at 0 and each String at null until setters run.
     */
    public CashOutCashRequest() {
    }

    /**
     * Parameter order differs from field order: moreInfo, cashOutContent and partnerTransactionId
     * follow amount, then come feeAmount and totalAmount, and the Strings requestDate, requestId
     * and secureCode come last. Neighbouring parameters share types (the two long amounts, the
     * final three Strings), so swapped arguments compile and end up in the wrong fields.
     */
    public CashOutCashRequest(long partnerId, long walletId, String walletUserId,
                              String phoneNumber, long amount, String moreInfo, String cashOutContent,
                              String partnerTransactionId, long feeAmount, long totalAmount,
                              int walletAccountType, String requestDate, String requestId, String secureCode) {
        this.partnerId = partnerId;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.amount = amount;
        this.moreInfo = moreInfo;
        this.cashOutContent = cashOutContent;
        this.partnerTransactionId = partnerTransactionId;
        this.feeAmount = feeAmount;
        this.totalAmount = totalAmount;
        this.walletAccountType = walletAccountType;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public long getAmount() {
        return amount;
    }

    public String getCashOutContent() {
        return cashOutContent;
    }

    public long getFeeAmount() {
        return feeAmount;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCashOutContent(String cashOutContent) {
        this.cashOutContent = cashOutContent;
    }

    public void setFeeAmount(long feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWalletAccountType(int walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }

}
