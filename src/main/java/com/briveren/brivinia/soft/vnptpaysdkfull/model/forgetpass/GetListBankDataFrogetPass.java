/*
 * Request body for fetching the bank list during password recovery, carrying requestId,
 * requestDate, secureCode and a walletLinkStatus.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

public class GetListBankDataFrogetPass {
    private String requestId;
    private String requestDate;
    private String secureCode;
    private int walletLinkStatus;


    /**
     * Leaves walletLinkStatus at its default of 0.
     */
    public GetListBankDataFrogetPass(String requestId, String requestDate, String secureCode) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
    }

    /**
     * Takes its strings in the reverse order of the three-argument constructor, with secureCode
     * first and requestId third. All of them are Strings, so swapped arguments compile without any
     * error.
     */
    public GetListBankDataFrogetPass(String secureCode, String requestDate, String requestId, int walletLinkStatus) {
        this.secureCode = secureCode;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.walletLinkStatus = walletLinkStatus;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public int getWalletLinkStatus() {
        return walletLinkStatus;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletLinkStatus(int walletLinkStatus) {
        this.walletLinkStatus = walletLinkStatus;
    }
}
