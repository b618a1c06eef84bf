/*
 * Envelope for the location reply. Gson fills errorCode, description, createDate and secureCode as
 * plain strings, and decodes the object under "getLocation" into a GetLocationResult, which in
 * turn holds the FilmLocation list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLocationResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("description")
    private String description;

    /**
     * createDate is kept as raw text and nothing here parses it, so callers must apply their own
     * date format.
     */
    @SerializedName("createDate")
    private String createDate;

    @SerializedName("secureCode")
    private String secureCode;

    @SerializedName("getLocation")
    private GetLocationResult getLocation;

    public GetLocationResponse() {
    }

    public GetLocationResponse(String errorCode, String description, String createDate, String secureCode, GetLocationResult getLocation) {
        this.errorCode = errorCode;
        this.description = description;
        this.createDate = createDate;
        this.secureCode = secureCode;
        this.getLocation = getLocation;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    /**
     * Gson binds by field, not by accessor, so the JSON key stays "getLocation" even though the
     * accessors are named getLocations and setLocations. Renaming these methods does not change
     * the wire format.
     */
    public GetLocationResult getLocations() {
        return this.getLocation;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLocations(GetLocationResult getLocation) {
        this.getLocation = getLocation;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
