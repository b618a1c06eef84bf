/*
 * Holds one transaction as a flat, mutable record whose fields cover amounts, response codes,
 * timestamps, sender and receiver wallets, card and bank details, and OTP values. It can be
 * created empty or through either of two constructors that fill a core subset; every other field
 * is filled only through setters, and each getter returns the stored value unchanged. No field is
 * computed from or checked against another, so keeping amount, fromAmount and toAmount consistent
 * falls to whoever fills the object. Dates and times are plain Strings with no format enforced.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class Transaction implements Serializable {
    /**
     * Ids and amounts are primitive longs, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private long id;
    private String action;
    private String transactionId;
    /**
     * amount, fromAmount and toAmount are whole numbers, while fee and feePaid below are Strings,
     * so arithmetic across them needs parsing first.
     */
    private long amount;
    private long walletUserId;
    private long fromAmount;
    private long toAmount;
    private String type;
    private String currencyCode;
    private String description;
    private String source;
    private String destination;
    private String responseCode;
    private String responseDetail;
    private String responseDescription;
    private int transactionStatus; //status
    /**
     * createDate, lastUpdate, fromTime and toTime are free text this class never parses, so any
     * format, or null, is accepted.
     */
    private String createDate;
    private String lastUpdate;
    private String fromTime;
    private String toTime;

    private String account;
    private String feePaid;

    /**
     * fee and feePaid are separate Strings, and setting one leaves the other unchanged.
     */
    private String fee;
    private String secretCode;
    private String sendPhoneNumber;
    private String version;

    /**
     * Sender wallet id, wallet user id and account type, mirrored by the three receive fields
     * below. All six default to 0 and change only through setters, because neither constructor
     * takes them.
     */
    private long sendWalletId;
    private long sendWalletUserId;
    private int sendWalletAccountType;
    private long receiveWalletId;
    private long receiveWalletUserId;
    private int receiveWalletAccountType;
    private String additionalInfo;

    /**
     * idCard and bankId are longs that default to 0, while cardId, the card dates, the names and
     * rangeAmount are Strings that default to null; no constructor sets any of them.
     */
    private long idCard;
    private String cardDate;
    private long bankId;
    private String cardId;
    private String releaseCardDate;
    private String cardName;
    private String bankName;
    private String rangeAmount;

    /**
     * otpId is numeric, while otpTransferId and otpValue are text; like the other optional groups,
     * these are filled only by setters.
     */
    private long otpId;
    private String otpTransferId;
    private String otpValue;

    /**
     * Leaves each field at its default, 0 or null, for callers that fill the record through
     * setters.
     */
    public Transaction() {
    }

    /**
     * Sets eleven core fields: id, action, transactionId, amount, walletUserId, currencyCode,
     * responseCode, responseDetail, transactionStatus, createDate and lastUpdate. Unlike the
     * longer constructor, it leaves description, source, destination and responseDescription null.
     */
    public Transaction(long id, String action, String transactionId, long amount, long walletUserId, String currencyCode,
                       String responseCode, String responseDetail, int transactionStatus, String createDate, String lastUpdate) {
        this.id = id;
        this.action = action;
        this.transactionId = transactionId;
        this.amount = amount;
        this.walletUserId = walletUserId;
        this.currencyCode = currencyCode;
        this.responseCode = responseCode;
        this.responseDetail = responseDetail;
        this.transactionStatus = transactionStatus;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
    }

    /**
     * Takes the same eleven values plus description, source, destination and responseDescription,
     * fifteen in all. The extra Strings sit after currencyCode and after responseDetail, so an
     * argument list written for the shorter form does not line up with this one by position.
     * Neighbouring String parameters such as source and destination can be swapped without a
     * compile error.
     */
    public Transaction(long id, String action, String transactionId, long amount, long walletUserId, String currencyCode,
                       String description, String source, String destination, String responseCode, String responseDetail,
                       String responseDescription, int transactionStatus, String createDate, String lastUpdate) {
        this.id = id;
        this.action = action;
        this.transactionId = transactionId;
        this.amount = amount;
        this.walletUserId = walletUserId;
        this.currencyCode = currencyCode;
        this.description = description;
        this.source = source;
        this.destination = destination;
        this.responseCode = responseCode;
        this.responseDetail = responseDetail;
        this.responseDescription = responseDescription;
        this.transactionStatus = transactionStatus;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
    }

    public String getAccount() {
        return account;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public long getAmount() {
        return amount;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardDate() {
        return cardDate;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getFee() {
        return fee;
    }

    public String getFeePaid() {
        return feePaid;
    }

    public long getFromAmount() {
        return fromAmount;
    }

    public String getFromTime() {
        return fromTime;
    }

    public long getId() {
        return id;
    }

    public long getIdCard() {
        return idCard;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getOtpId() {
        return otpId;
    }

    public String getOtpTransferId() {
        return otpTransferId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getRangeAmount() {
        return rangeAmount;
    }

    public int getReceiveWalletAccountType() {
        return receiveWalletAccountType;
    }

    public long getReceiveWalletId() {
        return receiveWalletId;
    }

    public long getReceiveWalletUserId() {
        return receiveWalletUserId;
    }

    public String getReleaseCardDate() {
        return releaseCardDate;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getResponseDetail() {
        return responseDetail;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public int getSendWalletAccountType() {
        return sendWalletAccountType;
    }

    public long getSendWalletId() {
        return sendWalletId;
    }

    public long getSendWalletUserId() {
        return sendWalletUserId;
    }

    public String getSource() {
        return source;
    }

    public long getToAmount() {
        return toAmount;
    }

    public String getToTime() {
        return toTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeePaid(String feePaid) {
        this.feePaid = feePaid;
    }

    public void setFromAmount(long fromAmount) {
        this.fromAmount = fromAmount;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(long idCard) {
        this.idCard = idCard;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public void setOtpTransferId(String otpTransferId) {
        this.otpTransferId = otpTransferId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setRangeAmount(String rangeAmount) {
        this.rangeAmount = rangeAmount;
    }

    public void setReceiveWalletAccountType(int receiveWalletAccountType) {
        this.receiveWalletAccountType = receiveWalletAccountType;
    }

    public void setReceiveWalletId(long receiveWalletId) {
        this.receiveWalletId = receiveWalletId;
    }

    public void setReceiveWalletUserId(long receiveWalletUserId) {
        this.receiveWalletUserId = receiveWalletUserId;
    }

    public void setReleaseCardDate(String releaseCardDate) {
        this.releaseCardDate = releaseCardDate;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public void setResponseDetail(String responseDetail) {
        this.responseDetail = responseDetail;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public void setSendWalletAccountType(int sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setSendWalletUserId(long sendWalletUserId) {
        this.sendWalletUserId = sendWalletUserId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToAmount(long toAmount) {
        this.toAmount = toAmount;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Accepts any int; this class enforces no set of allowed status values.
     */
    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
