/*
 * Wraps a flight search result as a Serializable bean: a list of DataSearchFlightObject entries
 * plus an error flag, an error code and a message.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFlyNowResponse implements Serializable {

    /**
     * Starts as an empty list, so getData returns a non-null list on a fresh instance. setData
     * replaces it with whatever it is given, including null.
     */
    private List<DataSearchFlightObject> Data = new ArrayList<>();
    /**
     * Reads false unless set. Its getter is named isIsError.
     */
    private boolean IsError;
    private String ErrorCode;
    private String Error;

    public List<DataSearchFlightObject> getData() {
        return Data;
    }

    public String getError() {
        return Error;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public boolean isIsError() {
        return IsError;
    }

    public void setData(List<DataSearchFlightObject> Data) {
        this.Data = Data;
    }

    public void setError(String Error) {
        this.Error = Error;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    @Override
    public String toString() {
        return "SearchFlyNowResponse{" + "Data=" + Data + ", IsError=" + IsError + ", ErrorCode=" + ErrorCode + ", Error=" + Error + '}';
    }

}
