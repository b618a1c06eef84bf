/*
 * Holds one record of twelve fields kept in CompleteStep's additionInfo list: ids, bank code,
 * phone numbers, link counts, dates and wallet user id. Only id and walletUserId are numeric,
 * while the dates and counts are kept as Strings, so ordering or arithmetic on them needs parsing
 * by the caller. Getters and setters pass values straight through with no checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;

public class PeopleInvite  implements Serializable {
    private String additionInfo;
    private String bankCode;
    /**
     * createDate, lastUpdate and registerDate are Strings here, while TopScore keeps its
     * createDate and lastUpdate as java.util.Date, so moving values between the two needs parsing
     * or formatting.
     */
    private String createDate;
    private String customerInfoId;
    private int id;
    private String lastUpdate;
    /**
     * A count held as text: compared as Strings, "3" sorts after "10", so parse it before
     * comparing or adding.
     */
    private String numOfTimesLinkBank;
    private String numOfTimesLinkNapas;
    private String phoneNumber;
    private String refPhoneNumber;
    private String registerDate;
    /**
     * A long, unlike the String walletUserId of GetPromotionInfoRequest.
     */
    private long walletUserId;

    public String getAdditionInfo() {
        return additionInfo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerInfoId() {
        return customerInfoId;
    }

    public int getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getNumOfTimesLinkBank() {
        return numOfTimesLinkBank;
    }

    public String getNumOfTimesLinkNapas() {
        return numOfTimesLinkNapas;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRefPhoneNumber() {
        return refPhoneNumber;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerInfoId(String customerInfoId) {
        this.customerInfoId = customerInfoId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNumOfTimesLinkBank(String numOfTimesLinkBank) {
        this.numOfTimesLinkBank = numOfTimesLinkBank;
    }

    public void setNumOfTimesLinkNapas(String numOfTimesLinkNapas) {
        this.numOfTimesLinkNapas = numOfTimesLinkNapas;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRefPhoneNumber(String refPhoneNumber) {
        this.refPhoneNumber = refPhoneNumber;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
