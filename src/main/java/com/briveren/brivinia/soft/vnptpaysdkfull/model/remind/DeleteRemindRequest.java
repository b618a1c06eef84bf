package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * walletId is optional. deleteRemindById in RemindServiceCommon builds its own JSON from a bare id
 * and does not use this class.
 */
public class DeleteRemindRequest implements Serializable {

    @b_2("inquireId")
    private String inquireId;

    @b_2("secureCode")
    private String secureCode;

    @b_2("walletId")
    private String walletId;

    public DeleteRemindRequest(String walletId, String inquireId, String secureCode) {
        this.walletId = walletId;
        this.inquireId = inquireId;
        this.secureCode = secureCode;
    }

    /**
     * Leaves walletId null.
     */
    public DeleteRemindRequest(String inquireId, String secureCode) {
        this.inquireId = inquireId;
        this.secureCode = secureCode;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
