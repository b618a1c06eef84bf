/*
 * Binds a city's JSON id and name through Jackson @JsonProperty on the field, getter and setter.
 * The id is an Integer, so a missing key leaves it null rather than 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class City implements Serializable
{

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

}
