/*
 * Gson mapping of the check-user reply, which wraps the payload under data with errorCode and
 * errorDescription beside it. The fields are public, so callers can read or set them directly as
 * well as through the accessors.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

import com.google.gson.annotations.SerializedName;

public class CheckUserToChangePasswordResponseNew {

    @SerializedName("data")

    public CheckUserToChangePasswordData data;

    @SerializedName("errorCode")

    public String errorCode;

    @SerializedName("errorDescription")

    public String errorDescription;


    public CheckUserToChangePasswordData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Despite its name, this replaces the whole data payload, not just the counter.
     */
    public void setCountChangePassword(CheckUserToChangePasswordData countChangePassword) {
        this.data = countChangePassword;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
