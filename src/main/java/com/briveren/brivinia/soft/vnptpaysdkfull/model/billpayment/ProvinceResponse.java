package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;

import java.io.Serializable;
import java.util.List;

import q.b.a.q.m_2;

/**
 * Holds a response code, description, secure code and province list. All fields stay null until
 * set.
 */
public class ProvinceResponse  implements Serializable {
    @m_2("RESPONSE_CODE")
    private String responseCode ;

    @m_2("DESCRIPTION")
    private String description ;

    @m_2("SECURE_CODE")
    private String secureCode ;

    @m_2("PROVINCES")
    private List<Province> provincesList ;

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, which may be null. Changes made by a caller affect this
     * object.
     */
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
