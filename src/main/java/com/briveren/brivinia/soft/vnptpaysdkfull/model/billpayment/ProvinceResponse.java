/*
 * Province listing reply bound by Jackson 1. It carries a response code, a description, a secure
 * code and a list of Province objects read from PROVINCES. Each accessor stores or returns the
 * reference unchanged, without copying.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProvinceResponse  implements Serializable {
    @JsonProperty("RESPONSE_CODE")
    private String responseCode ;

    @JsonProperty("DESCRIPTION")
    private String description ;

    @JsonProperty("SECURE_CODE")
    private String secureCode ;

    /**
     * Null when PROVINCES is missing, and an empty list when it arrives as [], so any loop over
     * getProvincesList() must handle both cases.
     */
    @JsonProperty("PROVINCES")
    private List<Province> provincesList ;

    public String getDescription() {
        return description;
    }

    public List<Province> getProvincesList() {
        return provincesList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProvincesList(List<Province> provincesList) {
        this.provincesList = provincesList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
