/*
 * Flat serializable record describing one loan and its repayment state: identifiers, balances,
 * amounts, rates, dates, status strings and partner response fields, each with a plain getter and
 * setter. Some amounts are ints and others strings, so callers must read each field with its own
 * type. Nothing is derived: every field is independent, and setting one never updates another.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetLoanInfo implements Serializable {
  /**
   * Balances here are strings while feeAmount, interestAmount and the other amount fields are
   * ints; this class does no conversion between the two forms.
   */
  private String availableBalance;

  private String bankAccount;

  private String bankAccountEnoughMoney;

  /**
   * Separate from numberConstract; the two are stored and read independently.
   */
  private String contractNumber;

  /**
   * Held as a string with no enforced date format, as is openingDate.
   */
  private String dueDate;

  /**
   * An int field defaults to 0, so an amount never set cannot be told apart from a real zero; ints
   * hold whole numbers up to 2,147,483,647 with no fractional part.
   */
  private int feeAmount;

  /**
   * Defaults to false when never set; both getFinalSettlementStatus and isFinalSettlementStatus
   * return this one value.
   */
  private boolean finalSettlementStatus;

  private int interestAmount;

  /**
   * Stored as a string, so no rate arithmetic is done here.
   */
  private String interestRate;

  private String loanCaseId;

  private String loanCaseStatus;

  /**
   * Independent of transactionId and loanCaseId; each identifier is kept in its own field.
   */
  private String loanTransactionId;

  /**
   * Held as a string, like dueDate; nothing here checks one against the other.
   */
  private String nextRepaymentPeriod;

  private String numberConstract;

  private String openingDate;

  /**
   * Separate from originalAmount; both are plain ints and neither is computed from the other.
   */
  private int originLoanAmount;

  private int originalAmount;

  private String otpId;

  /**
   * Separate from overdueBalance; despite the similar names, setOverDueAmount and
   * setOverdueBalance write different fields.
   */
  private String overDueAmount;

  private String overdueBalance;

  /**
   * Kept with partnerResponseDescription as plain strings that this class does not interpret.
   */
  private String partnerResponseCode;

  private String partnerResponseDescription;

  private String phoneNumber;

  /**
   * Also an int defaulting to 0, so a value of 0 may mean either nothing remaining or never set.
   */
  private int remainAmount;

  private String repaymentType;

  private String seabankTraceId;

  /**
   * Distinct from loanCaseStatus; the two status strings are stored separately and no value set is
   * checked.
   */
  private String status;

  /**
   * Not calculated from fee, interest or remaining amounts; it holds whatever value was set.
   */
  private int totalAmount;

  private int totalAmountRepaymentPeriod;

  private String transactionId;

  private String walletId;

  public String getAvailableBalance() {
    return this.availableBalance;
  }

  public String getBankAccount() {
    return this.bankAccount;
  }

  public String getBankAccountEnoughMoney() {
    return this.bankAccountEnoughMoney;
  }

  public String getContractNumber() {
    return this.contractNumber;
  }

  public String getDueDate() {
    return this.dueDate;
  }

  public int getFeeAmount() {
    return this.feeAmount;
  }

  public boolean getFinalSettlementStatus() {
    return this.finalSettlementStatus;
  }

  public int getInterestAmount() {
    return this.interestAmount;
  }

  public String getInterestRate() {
    return this.interestRate;
  }

  public String getLoanCaseId() {
    return this.loanCaseId;
  }

  public String getLoanCaseStatus() {
    return this.loanCaseStatus;
  }

  public String getLoanTransactionId() {
    return this.loanTransactionId;
  }

  public String getNextRepaymentPeriod() {
    return this.nextRepaymentPeriod;
  }

  public String getNumberConstract() {
    return this.numberConstract;
  }

  public String getOpeningDate() {
    return this.openingDate;
  }

  public int getOriginLoanAmount() {
    return this.originLoanAmount;
  }

  public int getOriginalAmount() {
    return this.originalAmount;
  }

  public String getOtpId() {
    return this.otpId;
  }

  public String getOverDueAmount() {
    return this.overDueAmount;
  }

  public String getOverdueBalance() {
    return this.overdueBalance;
  }

  public String getPartnerResponseCode() {
    return this.partnerResponseCode;
  }

  public String getPartnerResponseDescription() {
    return this.partnerResponseDescription;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  public int getRemainAmount() {
    return this.remainAmount;
  }

  public String getRepaymentType() {
    return this.repaymentType;
  }

  public String getSeabankTraceId() {
    return this.seabankTraceId;
  }

  public String getStatus() {
    return this.status;
  }

  public int getTotalAmount() {
    return this.totalAmount;
  }

  public int getTotalAmountRepaymentPeriod() {
    return this.totalAmountRepaymentPeriod;
  }

  public String getTransactionId() {
    return this.transactionId;
  }

  public String getWalletId() {
    return this.walletId;
  }

  /**
   * Returns the same field as getFinalSettlementStatus; callers may use either name.
   */
  public boolean isFinalSettlementStatus() {
    return this.finalSettlementStatus;
  }

  public void setAvailableBalance(String availableBalance) {
    this.availableBalance = availableBalance;
  }

  public void setBankAccount(String bankAccount) {
    this.bankAccount = bankAccount;
  }

  public void setBankAccountEnoughMoney(String bankAccountEnoughMoney) {
    this.bankAccountEnoughMoney = bankAccountEnoughMoney;
  }

  public void setContractNumber(String contractNumber) {
    this.contractNumber = contractNumber;
  }

  public void setDueDate(String dueDate) {
    this.dueDate = dueDate;
  }

  public void setFeeAmount(int feeAmount) {
    this.feeAmount = feeAmount;
  }

  public void setFinalSettlementStatus(boolean finalSettlementStatus) {
    this.finalSettlementStatus = finalSettlementStatus;
  }

  public void setInterestAmount(int interestAmount) {
    this.interestAmount = interestAmount;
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

  public void setLoanTransactionId(String loanTransactionId) {
    this.loanTransactionId = loanTransactionId;
  }

  public void setNextRepaymentPeriod(String nextRepaymentPeriod) {
    this.nextRepaymentPeriod = nextRepaymentPeriod;
  }

  public void setNumberConstract(String numberConstract) {
    this.numberConstract = numberConstract;
  }

  public void setOpeningDate(String openingDate) {
    this.openingDate = openingDate;
  }

  public void setOriginLoanAmount(int originLoanAmount) {
    this.originLoanAmount = originLoanAmount;
  }

  public void setOriginalAmount(int originalAmount) {
    this.originalAmount = originalAmount;
  }

  public void setOtpId(String otpId) {
    this.otpId = otpId;
  }

  public void setOverDueAmount(String overDueAmount) {
    this.overDueAmount = overDueAmount;
  }

  public void setOverdueBalance(String overdueBalance) {
    this.overdueBalance = overdueBalance;
  }

  public void setPartnerResponseCode(String partnerResponseCode) {
    this.partnerResponseCode = partnerResponseCode;
  }

  public void setPartnerResponseDescription(String partnerResponseDescription) {
    this.partnerResponseDescription = partnerResponseDescription;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setRemainAmount(int remainAmount) {
    this.remainAmount = remainAmount;
  }

  public void setRepaymentType(String repaymentType) {
    this.repaymentType = repaymentType;
  }

  public void setSeabankTraceId(String seabankTraceId) {
    this.seabankTraceId = seabankTraceId;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTotalAmount(int totalAmount) {
    this.totalAmount = totalAmount;
  }

  public void setTotalAmountRepaymentPeriod(int totalAmountRepaymentPeriod) {
    this.totalAmountRepaymentPeriod = totalAmountRepaymentPeriod;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public void setWalletId(String walletId) {
    this.walletId = walletId;
  }
}
