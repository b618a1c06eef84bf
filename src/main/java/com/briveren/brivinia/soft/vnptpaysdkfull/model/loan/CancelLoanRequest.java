/*
 * Carries the identifiers and an int type code for a loan-cancellation call. It adds three fields
 * to those inherited from GetListLoanRequest, and each accessor only reads or writes its own
 * field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CancelLoanRequest extends GetListLoanRequest implements Serializable {
    private String loanCaseId;
    private  String loanTransactionId;
    /**
     * If never set, this stays 0, because the class assigns no other default.
     */
    private  int type;

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public int getType() {
        return type;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
