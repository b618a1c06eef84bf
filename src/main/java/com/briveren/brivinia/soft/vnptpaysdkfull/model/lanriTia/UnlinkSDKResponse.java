package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

/**
 * Like LanriTiaResponse but without tokenRefresh, and it does not implement Serializable. Its data
 * is a LanriTiaData, so the same null checks on its lists apply.
 */
public class UnlinkSDKResponse {

    private String errorCode;
    private String errorDescription;
    private LanriTiaData data;
    private String requestId;

    public UnlinkSDKResponse(String errorCode, String errorDescription, LanriTiaData data, String requestId) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;

        this.requestId = requestId;
    }

    public LanriTiaData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setData(LanriTiaData data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
