/*
 * Holds the success flag and status code that every response subclass inherits; success starts
 * false.
 */
package com.brivinia.soft.vn.model.response;

public class BaseResponse
{
    /**
     * Response status
     */
    public boolean success;

    /**
     * Status code
     */
    public Integer statusCode;

    /**
     * Returns null when no status code was set.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
