/*
 * Adds an error code and message to the base response, with getters that replace unset values by
 * defaults.
 */
package com.brivinia.soft.vn.model.response;

public class BaseData extends BaseResponse
{
    /**
     * Error code
     */
    public Integer errorCode;

    /**
     * Error message
     */
    public String errorMessage;

    /**
     * Return error code, default value {-1}
     * @return error code
     */
    public Integer getErrorCode() {
        return errorCode != null ? errorCode : -1;
    }

    public String getErrorMessage() {
        // An unset message reads as an empty string; direct reads of the public fields still see
        // null.
        return errorMessage != null ? errorMessage : "";
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
