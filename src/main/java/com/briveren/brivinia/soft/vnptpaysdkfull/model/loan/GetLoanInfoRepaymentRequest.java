/*
 * Adds an int amount, a loan case id and a repay type to the six inherited request strings; with
 * only the implicit constructor, every field, the inherited ones included, is set through setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetLoanInfoRepaymentRequest extends GetListLoanRequest
  implements Serializable
{
  private int amount;
  private String loanCaseId;
  private String repayType;

  public int getAmount()
  {
    return this.amount;
  }

  public String getLoanCaseId() {
    return this.loanCaseId;
  }

  public String getRepayType()
  {
    return this.repayType;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public void setLoanCaseId(String loanCaseId) {
    this.loanCaseId = loanCaseId;
  }

  public void setRepayType(String repayType) {
    this.repayType = repayType;
  }
}
