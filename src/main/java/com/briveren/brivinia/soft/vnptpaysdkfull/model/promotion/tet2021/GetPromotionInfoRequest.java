/*
 * Carries the fields of a request: wallet user id, bank code, an int type, addition info and
 * secure code. It can be built empty and filled by setters, or filled at once through the
 * five-argument constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;

public class GetPromotionInfoRequest implements Serializable {
    /**
     * Text here, while PeopleInvite and TopScore hold walletUserId as a long.
     */
    private String walletUserId;
    private String bankCode;
    private int type;
    private String additionInfo;
    private String secureCode;

    public GetPromotionInfoRequest() {
    }

    /**
     * Four of the five parameters are Strings, so swapping walletUserId, bankCode, additionInfo or
     * secureCode still compiles; keep the argument order exactly as declared.
     */
    public GetPromotionInfoRequest(String walletUserId, String bankCode, int type, String additionInfo, String secureCode) {
        this.walletUserId = walletUserId;
        this.bankCode = bankCode;
        this.type = type;
        this.additionInfo = additionInfo;
        this.secureCode = secureCode;
    }

    public String getAdditionInfo() {
        return additionInfo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public int getType() {
        return type;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
