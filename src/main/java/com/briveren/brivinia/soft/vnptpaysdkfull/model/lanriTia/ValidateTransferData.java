/*
 * Result of a transfer validation: the transfer and fee amounts, an OTP id, a transfer id and the
 * available balance, all kept as Strings. Values come in through the five-argument constructor and
 * may be replaced through setters; no parsing or range check happens here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class ValidateTransferData implements Serializable {

    /**
     * The amounts and the balance stay text, so any arithmetic needs the caller to parse them.
     * Their String type matches the transferAmount and feeAmount fields of
     * ValidateTransferRequest.
     */
    private String transferAmount;
    private String feeAmount;
    private String otpId;
    private String transferId;
    private String availableBalance;

    /**
     * The order is transferAmount, feeAmount, otpId, transferId, availableBalance, and all are
     * Strings, so swapping two amounts still compiles.
     */
    public ValidateTransferData(String transferAmount, String feeAmount, String otpId, String transferId, String availableBalance) {
        this.transferAmount = transferAmount;
        this.feeAmount = feeAmount;
        this.otpId = otpId;
        this.transferId = transferId;
        this.availableBalance = availableBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
