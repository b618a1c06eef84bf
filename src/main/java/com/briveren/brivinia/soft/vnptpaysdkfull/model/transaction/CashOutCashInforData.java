/*
 * Holds two text values, an available balance and a transaction id, behind plain accessors; both
 * cash-out response classes in this package nest one as their data field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutCashInforData implements Serializable  {
    private String availableBalance;
    private String transactionId;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
