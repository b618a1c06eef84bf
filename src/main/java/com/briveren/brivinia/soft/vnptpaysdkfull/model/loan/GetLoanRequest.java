/*
 * Extends the loan-list request with one loan case id, set by setter since only the implicit
 * constructor exists.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetLoanRequest extends GetListLoanRequest implements Serializable {
  private String loanCaseId;

  public String getLoanCaseId() {
    return this.loanCaseId;
  }

  public void setLoanCaseId(String loanCaseId) {
    this.loanCaseId = loanCaseId;
  }
}
