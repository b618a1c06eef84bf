/*
 * Payload of the check-user reply in the password-change flow, holding a change counter, create
 * and last-update times, a secureCode, an error code and a transaction id. The two times stay raw
 * strings, and nothing here parses them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

public class CheckUserToChangePasswordData {
    private int countChangePassword;
    private String createDate;
    private String errorCode;

    private String lastUpdate;

    private String secureCode;
    /**
     * Unlike the other transaction ids in this package, this one is an int, so a non-numeric id in
     * the reply would make Gson fail rather than store it.
     */
    private int transactionId;

    public int getCountChangePassword() {
        return countChangePassword;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setCountChangePassword(int countChangePassword) {
        this.countChangePassword = countChangePassword;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
