/*
 * Carries one service detail entry: code, name, logo and idName, plus bill, code_name, an int
 * region, status and type, each with a plain getter and setter. The four-argument constructor sets
 * only code, name, logo and idName, leaving bill, code_name, status and type null and region 0;
 * the no-argument constructor leaves all of them at those defaults.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class ServiceDetail implements Serializable {

    private String bill;
    private String code;
    /**
     * The underscore carries into getCode_name and setCode_name, so bean-style tools see the
     * property name code_name as written.
     */
    private String code_name;
    private String idName;
    private String logo;
    private String name;
    /**
     * An int, while status beside it is a String; no value range is checked for either.
     */
    private int region;
    private String status;
    private String type;

    /**
     * Used when fields are filled one by one through setters.
     */
    public ServiceDetail() {
    }

    public ServiceDetail(String code, String name, String logo, String idName) {
        this.code = code;
        this.name = name;
        this.logo = logo;
        this.idName = idName;
    }

    public String getBill() {
        return bill;
    }

    public String getCode() {
        return code;
    }

    public String getCode_name() {
        return code_name;
    }

    public String getIdName() {
        return idName;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getRegion() {
        return region;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
