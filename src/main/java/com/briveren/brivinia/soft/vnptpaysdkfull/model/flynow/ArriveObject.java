package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ArriveObject implements Serializable {
    private String AirportCode;
    private String AirportName;
    private String CityCode;
    private String CityName;
    private String CountryCode;
    private String CountryName;

    public String getAirportCode() {
        return AirportCode;
    }

    public String getAirportName() {
        return AirportName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setAirportCode(String airportCode) {
        AirportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        AirportName = airportName;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    @Override
    public String toString() {
        return "ArriveObject{" +
                "AirportCode=" + AirportCode +
                ", AirportName=" + AirportName +
                ", CityCode=" + CityCode +
                ", CityName=" + CityName +
                ", CountryCode=" + CountryCode +
                ", CountryName=" + CountryName +
                '}';
    }
}
