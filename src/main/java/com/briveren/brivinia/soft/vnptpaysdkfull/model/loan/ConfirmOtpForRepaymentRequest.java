/*
 * Request bean for confirming a repayment by OTP, adding amount, OTP value, repayment type, a case
 * id and a total to the fields of GetListLoanRequest. Accessors store and return values without
 * validation.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class ConfirmOtpForRepaymentRequest extends GetListLoanRequest implements Serializable {
    /**
     * An int that defaults to 0 when never set, and values above 2,147,483,647 cannot be
     * represented.
     */
    private int amount;
    private String otpValue;
    private String repayType;
    private String seabankloanCaseId;
    /**
     * Independent of amount, since the class neither sums nor compares the two.
     */
    private int totalAmount;

    public int getAmount() {
        return amount;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getRepayType() {
        return repayType;
    }

    public String getSeabankloanCaseId() {
        return seabankloanCaseId;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setSeabankloanCaseId(String seabankloanCaseId) {
        this.seabankloanCaseId = seabankloanCaseId;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
