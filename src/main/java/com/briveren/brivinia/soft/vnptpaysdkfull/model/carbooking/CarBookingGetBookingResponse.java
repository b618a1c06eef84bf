/*
 * Carries the result of a booking lookup as string status fields plus a list of Datum records. It
 * can be built empty and filled through setters, or filled in one step through the seven-argument
 * constructor; toString renders every field for logging. No field is validated or copied, so the
 * list passed in is the one kept, and later changes to it show through getData.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarBookingGetBookingResponse implements Serializable {

    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    private String description;
    private String responseCode;
    private String tranDateTime;
    private String secureCode;
    /**
     * Starts as an empty ArrayList, so an object made with the no-argument constructor returns []
     * rather than null from getData. The full constructor and setData replace it with whatever is
     * passed, including null.
     */
    private List<Datum> data = new ArrayList<>();

    public CarBookingGetBookingResponse() {
    }

    /**
     * Stores each argument as given; the data list is kept by reference, not copied.
     */
    public CarBookingGetBookingResponse(String errorCodeFromPartner, String errorDescFromPartner, String description, String responseCode, String tranDateTime, String secureCode, List<Datum> data) {
        this.errorCodeFromPartner = errorCodeFromPartner;
        this.errorDescFromPartner = errorDescFromPartner;
        this.description = description;
        this.responseCode = responseCode;
        this.tranDateTime = tranDateTime;
        this.secureCode = secureCode;
        this.data = data;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    /**
     * String fields are wrapped in single quotes, and a null one prints as 'null', for example
     * responseCode='null'. data is appended through List.toString, so an empty list shows as
     * data=[] and a null list as data=null.
     */
    @Override
    public String toString() {
        return new StringBuilder("CarBookingGetBookingResponse{")
                .append("errorCodeFromPartner='")
                .append(errorCodeFromPartner).append('\'')
                .append(", errorDescFromPartner='")
                .append(errorDescFromPartner).append('\'')
                .append(", description='")
                .append(description).append('\'')
                .append(", responseCode='")
                .append(responseCode).append('\'')
                .append(", tranDateTime='")
                .append(tranDateTime).append('\'')
                .append(", secureCode='")
                .append(secureCode).append('\'')
                .append(", data=")
                .append(data)
                .append('}')
                .toString();
    }

}
