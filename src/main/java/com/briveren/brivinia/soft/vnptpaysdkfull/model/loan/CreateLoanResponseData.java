/*
 * Carries the result of a loan-creation call: loan terms such as formula, interest rate, term,
 * repayment type and date, amount and money type, plus ids, status, error and partner codes, a
 * signature and the request id. The loan-term fields, trace id, bank account, OTP id and moneyType
 * are private and reachable only through their accessors. The ids, status, response date, codes,
 * descriptions, signature and request id are public, so they can also be read or set directly.
 * Each getter returns the stored value, and each setter overwrites it without checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CreateLoanResponseData implements Serializable {

    private String formula;
    /**
     * The rate is kept as a String, so no numeric rounding happens here, and any arithmetic on it
     * needs parsing by the caller.
     */
    private String interestRate;
    /**
     * A long, so an unset term reads as 0.
     */
    private long loanTerm;

    private String repaymentType;
    private String seaBankTraceId;
    private String bankAccount;

    /**
     * This amount is a long, unlike the int amounts in the repayment and cash-out requests, so
     * values above 2,147,483,647 fit. Copying it into one of those int fields would need a
     * narrowing cast.
     */
    private long amount;
    private String purpose;
    /**
     * Kept as a String, so its format comes from whoever sets it.
     */
    private String repaymentDate;
    private String otpId;

    public String loanCaseStatus;
    /**
     * Private even though it sits among public fields, so it is reachable only through
     * getMoneyType and setMoneyType.
     */
    private String moneyType;
    public String loanTransactionId;
    public String loanCaseId;
    public String transactionId;
    public String responseDate;
    /**
     * The partner code and description are separate from errorCode and errorDescription. The class
     * does not merge or rank them, so callers decide which to read.
     */
    public String partnerResponseCode;
    public String partnerResponseDescription;

    public String errorCode;
    public String errorDescription;
    /**
     * A plain String that this class only stores and returns.
     */
    public String signature;
    /**
     * Public like the fields above it, so direct assignment and setRequestId have the same effect.
     */
    public String requestId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerResponseDescription() {
        return partnerResponseDescription;
    }

    public long getAmount() {
        return amount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getFormula() {
        return formula;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    public long getLoanTerm() {
        return loanTerm;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getSeaBankTraceId() {
        return seaBankTraceId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTerm(long loanTerm) {
        this.loanTerm = loanTerm;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerResponseDescription(String partnerResponseDescription) {
        this.partnerResponseDescription = partnerResponseDescription;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setSeaBankTraceId(String seaBankTraceId) {
        this.seaBankTraceId = seaBankTraceId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
