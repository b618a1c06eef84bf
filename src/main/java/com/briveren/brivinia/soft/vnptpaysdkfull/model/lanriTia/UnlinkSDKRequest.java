/*
 * Holds requestId, requestDate and secureCode for an unlink request. Unlike the other request
 * classes here, it carries no phone number and does not implement Serializable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

public class UnlinkSDKRequest {


    private String requestId;
    private String requestDate;
    private String secureCode;

    /**
     * The arguments run requestId, requestDate, secureCode, the same order as the first three
     * parameters of the CheckPhoneRequest constructor.
     */
    public UnlinkSDKRequest(String requestId, String requestDate, String secureCode) {
        this.requestId = requestId;

        this.requestDate = requestDate;
        this.secureCode = secureCode;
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

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

}
