/*
 * Describes a location: address, name and id, nested city and state objects, plus a flat city
 * name, city id and district name. Gson binds the fields by their @SerializedName keys and Jackson
 * 1.x binds the accessors by matching @JsonProperty keys, so both use the same snake_case JSON.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class From implements Serializable {
    @SerializedName("address")
    private String address;
    /**
     * The nested city and the flat city_name and city_id are set independently, and nothing in
     * this class keeps them consistent with each other.
     */
    @SerializedName("city")
    private City city;
    @SerializedName("city_name")
    private String cityName;
    /**
     * Primitive int, unlike the boxed id: when city_id is absent it stays 0 rather than null, so a
     * real 0 cannot be told apart from a missing value.
     */
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("district_name")
    private String districtName;
    @SerializedName("name")
    private String name;
    @SerializedName("state")
    private State state;
    /**
     * Boxed, so a missing id reads back as null.
     */
    @SerializedName("id")
    private Integer id;


    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("city")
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

    @JsonProperty("state")
    public State getState() {
        return state;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("city")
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

    @JsonProperty("state")
    public void setState(State state) {
        this.state = state;
    }
}
