/*
 * Stores one selectable location: a code, country, numeric id, name and status, with a
 * field-by-field copy method. VietNamAirlineData keeps one for each direction, as locationGO and
 * locationBack.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineLocation implements Serializable {
    private String code_location;
    private String country_location;
    private int id_location;
    private String name_location;
    private int status_location;

    @Override
    public VietnamAirlineLocation clone() {
        // Builds the copy by hand instead of calling super.clone, so the class needs no Cloneable
        // and the copy never throws CloneNotSupportedException. All five fields are immutable
        // Strings or ints, so the copy shares no mutable state with the original. A field added
        // later must also be copied here, or copies will lose it.
        VietnamAirlineLocation newLocation = new VietnamAirlineLocation();
        newLocation.setCode_location(this.code_location);
        newLocation.setCountry_location(this.country_location);
        newLocation.setId_location(this.id_location);
        newLocation.setName_location(this.name_location);
        newLocation.setStatus_location(this.status_location);
        return newLocation;
    }

    public VietnamAirlineLocation() {
    }

    public String getCode_location() {
        return this.code_location;
    }

    public String getCountry_location() {
        return this.country_location;
    }

    public int getId_location() {
        return this.id_location;
    }

    public String getName_location() {
        return this.name_location;
    }

    public int getStatus_location() {
        return this.status_location;
    }

    public void setCode_location(String code_location) {
        this.code_location = code_location;
    }

    public void setCountry_location(String country_location) {
        this.country_location = country_location;
    }

    public void setId_location(int id_location) {
        this.id_location = id_location;
    }

    public void setName_location(String name_location) {
        this.name_location = name_location;
    }

    public void setStatus_location(int status_location) {
        this.status_location = status_location;
    }
}
