/*
 * Wraps a list of BankData entries with a description, a response code and a SECURE_CODE value,
 * using upper-case field names and no annotations; it is the unannotated counterpart of
 * BankResponse, whose list holds the fuller Bank type.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

public class BankDataResponse implements Serializable {
    private List<BankData> BANK_LIST;
    private String DESCRIPTION;
    private String RESPONSE_CODE;
    private String SECURE_CODE;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null if never set.
     */
    public List<BankData> getBANK_LIST() {
        return BANK_LIST;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public String getSECURE_CODE() {
        return SECURE_CODE;
    }

    public void setBANK_LIST(List<BankData> BANK_LIST) {
        this.BANK_LIST = BANK_LIST;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setRESPONSE_CODE(String RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public void setSECURE_CODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }
}
