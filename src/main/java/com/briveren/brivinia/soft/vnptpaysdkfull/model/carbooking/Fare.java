/*
 * Pair of Integer amounts, discount and original, bound by Jackson 1.x annotations and used as
 * DepartureTime's nested fare; Gson, finding no annotations, uses the field names, which match the
 * same keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Fare implements Serializable{
    @JsonProperty("discount")
    private Integer discount;
    @JsonProperty("original")
    private Integer original;

    @JsonProperty("discount")
    public Integer getDiscount() {
        return discount;
    }

    @JsonProperty("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @JsonProperty("original")
    public Integer getOriginal() {
        return original;
    }

    @JsonProperty("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }
}
