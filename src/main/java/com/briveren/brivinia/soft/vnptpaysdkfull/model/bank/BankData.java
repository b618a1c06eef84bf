/*
 * Carries one bank's code, logo and name in fields named after the upper-case keys that
 * BankResponse maps through annotations; this class has no annotations, and its accessors only
 * read or write the fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class BankData implements Serializable {
    private String BANK_CODE;
    private String BANK_LOGO;
    private String BANK_NAME;

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public String getBANK_LOGO() {
        return BANK_LOGO;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public void setBANK_LOGO(String BANK_LOGO) {
        this.BANK_LOGO = BANK_LOGO;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }
}
