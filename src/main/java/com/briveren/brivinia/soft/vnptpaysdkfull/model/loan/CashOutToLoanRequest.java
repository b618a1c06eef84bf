/*
 * Request bean for moving money into a loan, adding amount, OTP and repayment fields to what
 * GetListLoanRequest supplies. Setters store values as given and getters return them unchanged,
 * with no check that ties the fields together.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CashOutToLoanRequest extends GetListLoanRequest implements Serializable {
    /**
     * This is an int, so it cannot hold values above 2,147,483,647, and it reads as 0 if never
     * set.
     */
    private int amount;
    private String loanCaseId;
    private String otpId;
    private String otpValue;
    private String repayType;
    /**
     * Kept separately from amount, and nothing here computes one from the other.
     */
    private int totalAmount;

    public int getAmount() {
        return amount;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getRepayType() {
        return repayType;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
