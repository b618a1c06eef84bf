/*
 * Describes one water supplier. It holds a code, a display name, a search label, a logo, bill
 * text, a type string, an int region and a list of location records. Instances come from one of
 * two constructors, or from the empty one plus setters; region and locations can only be set
 * through setters. getCompanyCodeName falls back to companyCode when no separate code name is set.
 * WaterFragmentSuccess reads instances from fragment arguments with getSerializable and passes
 * them on as extras.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class WaterCompany implements Serializable {

    private String companyCode;
    private String companyName;
    private String companySearchQuery;
    private String companyLogo;
    private String companyBill;
    /**
     * No constructor sets the locations, so the list stays null until setLocations is called.
     */
    private List<WaterInforLocationData> locations;
    /**
     * Because region is an int, an unset region reads as 0 rather than null.
     */
    private int region;
    /**
     * WaterFragmentSuccess compares this value, ignoring case, with "2" to list every billing
     * month. Any other value, including null, gets the single-month layout.
     */
    private String companyType;
    private String companyCodeName;

    public WaterCompany() {
    }

    /**
     * This constructor leaves companyCodeName null, so getCompanyCodeName returns companyCode for
     * such instances.
     */
    public WaterCompany(String companyCode, String companyName, String companySearchQuery, String companyLogo, String companyBill, String companyType) {
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.companySearchQuery = companySearchQuery;
        this.companyLogo = companyLogo;
        this.companyBill = companyBill;
        this.companyType = companyType;
    }

    public WaterCompany(String companyCode, String companyName, String companySearchQuery, String companyLogo, String companyBill, String companyType, String companyCodeName) {
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.companySearchQuery = companySearchQuery;
        this.companyLogo = companyLogo;
        this.companyBill = companyBill;
        this.companyType = companyType;
        this.companyCodeName = companyCodeName;
    }

    public String getCompanyBill() {
        return companyBill;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyCodeName() {
        // TextUtils.isEmpty treats both null and "" as empty. For example, code "X1" with code
        // name "" yields "X1", while code name "Y" yields "Y".
        if (TextUtils.isEmpty(companyCodeName)) {
            return companyCode;
        }
        return companyCodeName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanySearchQuery() {
        return companySearchQuery;
    }

    public String getCompanyType() {
        return companyType;
    }

    public List<WaterInforLocationData> getLocations() {
        return locations;
    }

    public int getRegion() {
        return region;
    }

    public void setCompanyBill(String companyBill) {
        this.companyBill = companyBill;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyCodeName(String companyCodeName) {
        this.companyCodeName = companyCodeName;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanySearchQuery(String companySearchQuery) {
        this.companySearchQuery = companySearchQuery;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setLocations(List<WaterInforLocationData> locations) {
        this.locations = locations;
    }

    public void setRegion(int region) {
        this.region = region;
    }
}
