/*
 * Holds the fields returned after a loan confirmation: case status, ids, OTP id, and the partner's
 * response code and description. Five fields are public, so they can be read or written directly
 * as well as through their accessors. The other three, otpId, transactionId and status, are
 * private and reachable only through their getters and setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class ConfirmLoanResponseData implements Serializable {
    /**
     * Because this field is public, a direct assignment and setLoanCaseStatus have the same
     * effect, since no accessor adds logic.
     */
    public String loanCaseStatus;
    private String otpId;
    public String loanTransactionId;
    public String loanCaseId;
    /**
     * Private, unlike the loan ids around it, so code outside the class must use getTransactionId
     * and setTransactionId.
     */
    private String transactionId;
    private String status;
    public String partnerResponseCode;
    public  String partnerResponseDescription;

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerResponseDescription(String partnerResponseDescription) {
        this.partnerResponseDescription = partnerResponseDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerResponseDescription() {
        return partnerResponseDescription;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
