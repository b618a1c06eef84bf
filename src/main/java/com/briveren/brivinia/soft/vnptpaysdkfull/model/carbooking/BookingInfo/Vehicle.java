/*
 * Holds a booking's vehicle details: number, driver and assistant as plain strings, with every
 * other key kept in additionalProperties. Field and accessor annotations both bind the same three
 * keys for Jackson 1.x. The declared order fixes the key order on output.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({
        "number",
        "driver",
        "assistant"
})
public class Vehicle implements Serializable {

    // Kept as text with no format check, so any string or null passes through unchanged.
    @JsonProperty("number")
    private String number;
    @JsonProperty("driver")
    private String driver;
    @JsonProperty("assistant")
    private String assistant;
    // Marked ignored so Jackson does not write it as a nested property; the any-getter emits its
    // entries at the top level instead. Java serialization of a Vehicle also serializes these
    // values, so each must be Serializable.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("number")
    public String getNumber() {
        return number;
    }

    @JsonProperty("number")
    public void setNumber(String number) {
        this.number = number;
    }

    @JsonProperty("driver")
    public String getDriver() {
        return driver;
    }

    @JsonProperty("driver")
    public void setDriver(String driver) {
        this.driver = driver;
    }

    @JsonProperty("assistant")
    public String getAssistant() {
        return assistant;
    }

    @JsonProperty("assistant")
    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Vehicle{").append("number=").append(number).append(", driver=").append(driver).append(", assistant=").append(assistant).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A duplicate key overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
