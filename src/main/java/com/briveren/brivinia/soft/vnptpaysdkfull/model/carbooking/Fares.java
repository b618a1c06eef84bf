/*
 * Carries an original amount and two discount amounts read from JSON by Jackson 1.x, keeping
 * unrecognized keys in a side map instead of dropping them. Jackson writes the three named keys in
 * the @JsonPropertyOrder sequence and then the extras from the map. Only Jackson annotations
 * appear here, so the snake_case keys apply under Jackson alone; Gson would use the camelCase
 * field names.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({
        "original",
        "operator_discount",
        "vexere_discount"
})
public class Fares implements Serializable{
    @JsonProperty("original")
    private Integer original;
    @JsonProperty("operator_discount")
    private Integer operatorDiscount;
    @JsonProperty("vexere_discount")
    private Integer vexereDiscount;
    // Excluded as a property in its own right; its entries are written as top-level keys through
    // the @JsonAnyGetter, and the getter hands out this same map, not a copy.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("operator_discount")
    public Integer getOperatorDiscount() {
        return operatorDiscount;
    }

    @JsonProperty("original")
    public Integer getOriginal() {
        return original;
    }

    @JsonProperty("vexere_discount")
    public Integer getVexereDiscount() {
        return vexereDiscount;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("operator_discount")
    public void setOperatorDiscount(Integer operatorDiscount) {
        this.operatorDiscount = operatorDiscount;
    }

    @JsonProperty("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }

    @JsonProperty("vexere_discount")
    public void setVexereDiscount(Integer vexereDiscount) {
        this.vexereDiscount = vexereDiscount;
    }

    @Override
    public String toString() {
        return "Fares{" +
                "original=" + original +
                ", operatorDiscount=" + operatorDiscount +
                ", vexereDiscount=" + vexereDiscount +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
