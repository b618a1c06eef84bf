/*
 * Holds one wallet transaction-history entry as mutable text fields plus a few flags, and supplies
 * a shared comparator that sorts such entries by their create date. Callers build an entry either
 * with the no-argument constructor and setters or with the fourteen-argument constructor, then
 * fill the remaining fields through setters. Amounts, fees, dates and identifiers stay as strings.
 * The only interpretation of a value happens in the comparator, which passes each create date to
 * AppUtils.parseTimestamp and compares the results with before and after.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import app.util2.AppUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Serializable works for the instance state because every instance field is a String, int or
 * boolean; the static comparator is not written out with an instance.
 */
public class TransactionHistory implements Serializable {

    private String id;

    private String type;            // type of transaction

    private String description;     // Description transaction

    /**
     * Monetary values here and below are kept as unparsed text, so no arithmetic between amount,
     * fee, discountAmount, amountWithFee and finalAmount happens in this class; any consistency
     * between them comes from whoever sets them.
     */
    private String amount;

    private String fee;

    private String transactionStatus;

    private String detail;

    /**
     * Must be text that AppUtils.parseTimestamp can read whenever entries are sorted with
     * COMPARE_BY_CREATEDATE_ASC, since the comparator parses it directly on every comparison.
     */
    private String createDate;

    private String discountAmount;

    private String amountWithFee;

    private String finalAmount;

    /**
     * Direction flag taken by the constructor and read through both getSendMoney and isSendMoney,
     * which return the same value.
     */
    private boolean sendMoney;

    private String sendWalletId;

    private String receiveWalletId;

    /**
     * Per-entry flag that neither constructor takes, so it starts false and changes only through
     * setExpanded.
     */
    private boolean isExpanded;

    private String channelId;

    /**
     * From here down to isUse, fields are outside the fourteen-argument constructor and stay null,
     * 0 or false until their setters run.
     */
    private String sendWalletUser;
    private String receiveWalletUser;
    private String sentName;
    private String receiveName;
    private String refTransactionId;
    private String transactionId;

    private String sendWalletAccountType;
    private String receiveWalletAccountType;

    private String tiltle;

    /**
     * Primitive int, so an entry that never had setBankId called reports 0 rather than null,
     * unlike bankCode.
     */
    private int bankId;
    private String bankCode;

    private String moreInfo;
    private String promotionAmount;

    private boolean isUse;

    /**
     * Leaves every field at its Java default, for callers that fill entries field by field.
     */
    public TransactionHistory() {

    }

    /**
     * Copies each argument into the field of the same name without checks; a null or unparsable
     * createDate is stored as given and only matters once the comparator parses it.
     */
    public TransactionHistory(String id, String type, String description, String amount, String fee,
                              String transactionStatus, String detail, String createDate, String discountAmount, String amountWithFee,
                              String finalAmount, boolean sendMoney, String sendWalletId, String receiveWalletId) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.amount = amount;
        this.fee = fee;
        this.transactionStatus = transactionStatus;
        this.detail = detail;
        this.createDate = createDate;
        this.discountAmount = discountAmount;
        this.amountWithFee = amountWithFee;
        this.finalAmount = finalAmount;
        this.sendMoney = sendMoney;
        this.sendWalletId = sendWalletId;
        this.receiveWalletId = receiveWalletId;
    }

    // Orders newest first: an earlier create date sorts after a later one
    public static Comparator<TransactionHistory> COMPARE_BY_CREATEDATE_ASC = new Comparator<TransactionHistory>() {
        @Override
        public int compare(TransactionHistory o1, TransactionHistory o2) {
            if (AppUtils.parseTimestamp(o1.getCreateDate()).before(AppUtils.parseTimestamp(o2.getCreateDate()))) {
                return 1;
            } else if (AppUtils.parseTimestamp(o1.getCreateDate()).after(AppUtils.parseTimestamp(o2.getCreateDate()))) {
                return -1;
            } else {
                return 0;
            }
        }
    };


    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getAmountWithFee() {
        return amountWithFee;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    /**
     * Same field as isSendMoney; both names read sendMoney.
     */
    public boolean getSendMoney() {
        return sendMoney;
    }

    public boolean isSendMoney() {
        return sendMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setSendMoney(boolean sendMoney) {
        this.sendMoney = sendMoney;
    }

    public String getSendWalletId() {
        return sendWalletId;
    }

    public String getReceiveWalletId() {
        return receiveWalletId;
    }

    public void setSendWalletId(String sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setReceiveWalletId(String receiveWalletId) {
        this.receiveWalletId = receiveWalletId;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSendWalletUser() {
        return sendWalletUser;
    }

    public void setSendWalletUser(String sendWalletUser) {
        this.sendWalletUser = sendWalletUser;
    }

    public String getReceiveWalletUser() {
        return receiveWalletUser;
    }

    public void setReceiveWalletUser(String receiveWalletUser) {
        this.receiveWalletUser = receiveWalletUser;
    }

    public String getSentName() {
        return sentName;
    }

    public void setSentName(String sentName) {
        this.sentName = sentName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getRefTransactionId() {
        return refTransactionId;
    }

    public void setRefTransactionId(String refTransactionId) {
        this.refTransactionId = refTransactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSendWalletAccountType() {
        return sendWalletAccountType;
    }

    public void setSendWalletAccountType(String sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public String getReceiveWalletAccountType() {
        return receiveWalletAccountType;
    }

    public void setReceiveWalletAccountType(String receiveWalletAccountType) {
        this.receiveWalletAccountType = receiveWalletAccountType;
    }

    /**
     * Getter and setter keep the field's spelling tiltle, so bean property names derived from them
     * use it too.
     */
    public String getTiltle() {
        return tiltle;
    }

    public void setTiltle(String tiltle) {
        this.tiltle = tiltle;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }
}
