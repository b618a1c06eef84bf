/*
 * Holds a configuration reply envelope: an error code and description, a refresh token, a version
 * string, and the payload itself as one raw string in data.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

public class VientNamAirlineNewConfig {
    private String errorDescription;
    /**
     * data is kept as a raw string and nothing here decodes it, so the caller must build any
     * structured form.
     */
    private String data;
    private String tokenRefresh;
    private String errorCode;
    private String version;

    public String getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getVersion() {
        return version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
