/*
 * Payload inside GetAndCheckPackageResponse, holding an error code, a message, a package value, a
 * request id and a nested GetAndCheckPackageResponseDataResult. It has getters and setters only,
 * and every field is null until set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAndCheckPackageResponseData implements Serializable {
    private String errorCode;
    private String message;
    /**
     * The JSON key is package, which is a Java reserved word, so the field is named pack and this
     * annotation tells Gson to map the key onto it.
     */
    @SerializedName("package")
    private String pack;
    private String requestId;
    private GetAndCheckPackageResponseDataResult result;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPack() {
        return this.pack;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public GetAndCheckPackageResponseDataResult getResult() {
        return this.result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResult(GetAndCheckPackageResponseDataResult result) {
        this.result = result;
    }
}
