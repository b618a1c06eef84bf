/*
 * Holds the same service detail fields as ServiceDetail, plus a list of WaterInforLocationData
 * under location, with the same two constructors. It does not extend ServiceDetail, so neither
 * type can stand in for the other, and copying between them has to go field by field. The
 * four-argument constructor sets code, name, logo and idName; everything else, including location,
 * stays null or 0 until set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.config;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterInforLocationData;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailNew implements Serializable {

    private String code;
    private String name;
    private String logo;
    private String idName;
    private String status;
    private String type;
    private String code_name;
    private String bill;
    private int region;
    /**
     * setLocation keeps the caller's list object and getLocation hands back that same object, so
     * changes made through either reference show in this instance; it is null until set. Java
     * serialization of this object succeeds only if the list and each of its elements are
     * serializable.
     */
    private List<WaterInforLocationData> location;


    /**
     * Leaves location null, so callers must check it before iterating.
     */
    public ServiceDetailNew() {
    }


    /**
     * Does not set location, so getLocation returns null for an object built this way until
     * setLocation is called.
     */
    public ServiceDetailNew(String code, String name, String logo, String idName) {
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

    public List<WaterInforLocationData> getLocation() {
        return location;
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

    public void setLocation(List<WaterInforLocationData> location) {
        this.location = location;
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
