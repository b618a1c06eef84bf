/*
 * Describes the arrival end of a Route: address, city, district, id, name and state. Jackson maps
 * the fields it annotates and, through the accessors, city_id, city_name and district_name. Gson
 * reads those three from the field annotations and the rest by field name, so each key has a
 * mapping in both libraries.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class To implements Serializable {

    @JsonProperty("address")
    private String address;
    /**
     * The nested City object and the flat city_id and city_name values come from separate keys and
     * are filled independently; nothing here keeps them in step.
     */
    @JsonProperty("city")
    private City city;
    /**
     * Primitive, so it reads 0 when city_id is absent, while id is an Integer and reads null.
     */
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("district_name")
    private String districtName;
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("state")
    private State state;

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    public City getCity() {
        return city;
    }

    @JsonProperty("city_id")
    public int getCityId() {
        return cityId;
    }

    @JsonProperty("city_name")
    public String getCityName() {
        return cityName;
    }

    @JsonProperty("district_name")
    public String getDistrictName() {
        return districtName;
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @JsonProperty("city_id")
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @JsonProperty("city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JsonProperty("district_name")
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public void setState(State state) {
        this.state = state;
    }
}
