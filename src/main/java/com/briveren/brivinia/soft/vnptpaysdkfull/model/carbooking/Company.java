/*
 * Binds a bus company's JSON id, name, ratings and url through Jackson @JsonProperty on each field
 * and accessor. ratings is a nested Ratings object that Jackson builds from the "ratings" key. id
 * is an Integer, so it is null when absent. Nothing is validated or derived.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Company implements Serializable
{

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;

    /**
     * Null when the key is missing, so check it before reading nested rating values.
     */
    @JsonProperty("ratings")
    private Ratings ratings;

    @JsonProperty("url")
    private String url;

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("ratings")
    public Ratings getRatings() {
        return ratings;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("ratings")
    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

}
