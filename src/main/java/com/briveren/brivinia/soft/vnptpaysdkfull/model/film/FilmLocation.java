/*
 * Holds a cinema location with its city, name, id and coordinates, plus a selected flag. Every
 * field has a setter, so an instance can be edited after parsing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FilmLocation implements Serializable {
    /**
     * selected is a primitive boolean, so a location parsed without that key starts unselected;
     * setSelected changes it in place for every holder of the same instance.
     */
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("locationName")
    private String locationName;
    /**
     * Coordinates stay as text, for example "21.0285", and are never parsed here, so a non-numeric
     * value is accepted without error.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("locationId")
    private String locationId;
    @SerializedName("longitude")
    private String longitude;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
