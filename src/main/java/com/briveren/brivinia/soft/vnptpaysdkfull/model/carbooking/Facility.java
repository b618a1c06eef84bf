/*
 * Name-and-remark pair mapped by Jackson 1.x, annotated with the same keys on both the fields and
 * the accessors; with no Gson annotations, Gson falls back to the field names, which here match
 * those keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Facility implements Serializable{
    @JsonProperty("name")
    private String name;
    @JsonProperty("remark")
    private String remark;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return remark;
    }

    @JsonProperty("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
