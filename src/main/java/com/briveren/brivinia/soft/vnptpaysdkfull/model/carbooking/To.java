package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import q.b.a.q.m_2;

/**
 * address, id, name, city and state carry no SerializedName, so under Gson their Java names are
 * their keys, and renaming one changes the key. City must also be Serializable for a To to
 * serialize.
 */
public class To implements Serializable {

    @m_2("address")
    private String address;
    @m_2("city")
    private City city;
    /**
     * cityId is a primitive and reads 0 when absent, unlike the boxed id, which stays null.
     */
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("district_name")
    private String districtName;
    @m_2("id")
    private Integer id;
    @m_2("name")
    private String name;
    @m_2("state")
    private State state;

    @m_2("address")
    public String getAddress() {
        return address;
    }

    public City getCity() {
        return city;
    }

    @m_2("city_id")
    public int getCityId() {
        return cityId;
    }

    @m_2("city_name")
    public String getCityName() {
        return cityName;
    }

    @m_2("district_name")
    public String getDistrictName() {
        return districtName;
    }

    @m_2("id")
    public Integer getId() {
        return id;
    }

    @m_2("name")
    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    @m_2("address")
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @m_2("city_id")
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @m_2("city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @m_2("district_name")
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @m_2("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    public void setState(State state) {
        this.state = state;
    }
}
