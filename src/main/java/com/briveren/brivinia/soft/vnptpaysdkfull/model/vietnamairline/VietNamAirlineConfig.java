/*
 * Holds configuration together with its status: an int version, a refresh token, an error code and
 * description, the branch list and the ticket-condition list. It has the same error and token
 * fields as VientNamAirlineNewConfig and the same depart and other_data lists as
 * VietNamAirLineConfigData, but it has no class_type list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietNamAirlineConfig implements Serializable {
    /**
     * version is an int here, unlike the String version in VientNamAirlineNewConfig, so a missing
     * value reads as 0.
     */
    private int version;
    private String tokenRefresh;
    private String errorCode;
    private String errorDescription;
    private ArrayList<VietnamAirlineArea> depart;// địa chỉ chi nhánh;
    private ArrayList<VNAConfigTicketPrice> other_data; //cấu hình loại vé;

    public ArrayList<VietnamAirlineArea> getDepart() {
        return depart;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public ArrayList<VNAConfigTicketPrice> getOther_data() {
        return other_data;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public int getVersion() {
        return version;
    }

    public void setDepart(ArrayList<VietnamAirlineArea> depart) {
        this.depart = depart;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setOther_data(ArrayList<VNAConfigTicketPrice> other_data) {
        this.other_data = other_data;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
