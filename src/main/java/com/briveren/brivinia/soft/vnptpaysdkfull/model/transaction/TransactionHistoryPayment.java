/*
 * Holds one payment-history record as a mutable bean: every field is read and written only through
 * its plain getter and setter, with no constructor logic, validation or derived values. Amounts,
 * fees, dates, counts such as retry and even the gift-card list are kept as raw strings, so any
 * parsing or formatting falls to the code that reads them. Unlike TransactionHistory, it offers no
 * comparator, so sorting these records by createDate needs one supplied elsewhere.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and all fields start
 * null, with paymentAction false.
 */
public class TransactionHistoryPayment implements Serializable {
    private String id;
    private String serviceId;
    private String serviceName;
    private String transactionId;
    private String status;
    private String additionalInfo;
    /**
     * Stored as text rather than a number, so comparing or incrementing it means parsing first.
     */
    private String retry;
    private String discount;
    private String phoneNumber;
    private String userId;
    private String createDate;
    private String paymentType;
    private String channelId;
    private String promotionValue;
    private String currencyCode;
    private String lastUpdate;
    private String platform;
    private String serviceProviderId;
    private String fee;
    private String bankCode;
    private String walletId;
    private String walletAccountType;
    /**
     * A single string, not a collection; any list structure inside it is up to its producer and
     * consumers.
     */
    private String listGiftCard;
    private String discountId;
    private String transactionDetail;
    private String amount;
    private String billAmount;
    /**
     * The only non-String field, exposed through isPaymentAction and setPaymentAction.
     */
    private boolean paymentAction;
    private String historyDetail;


    /**
     * Getters follow in alphabetical order of property name, then the setters in the same order;
     * each simply returns or replaces its field.
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * billAmount and amount are independent fields; this class does not relate them, so which one
     * reflects a fee or discount is settled by whoever fills them.
     */
    public String getBillAmount() {
        return billAmount;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * createDate and lastUpdate are separate strings; nothing here keeps lastUpdate at or after
     * createDate.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getFee() {
        return fee;
    }

    public String getHistoryDetail() {
        return historyDetail;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getListGiftCard() {
        return listGiftCard;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public String getRetry() {
        return retry;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletAccountType() {
        return walletAccountType;
    }

    public String getWalletId() {
        return walletId;
    }

    public boolean isPaymentAction() {
        return paymentAction;
    }

    /**
     * Setters accept any value, including null or empty strings, and overwrite the previous one
     * with no notification.
     */
    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setListGiftCard(String listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

    public void setPaymentAction(boolean paymentAction) {
        this.paymentAction = paymentAction;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionDetail(String transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletAccountType(String walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    /**
     * Last setter; a new field needs both accessors added in their alphabetical places to keep
     * this layout.
     */
    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
