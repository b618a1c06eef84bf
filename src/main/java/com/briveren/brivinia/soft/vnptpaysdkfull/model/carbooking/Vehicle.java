/*
 * Holds a vehicle's number, driver and assistant as plain strings, mapped by Jackson with the
 * output order fixed by @JsonPropertyOrder. Any other key in the input is kept in
 * additionalProperties rather than dropped. It can then be read back through
 * getAdditionalProperties and is written out again with the rest.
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
        "number",
        "driver",
        "assistant"
})
public class Vehicle implements Serializable {

    @JsonProperty("number")
    private String number;
    @JsonProperty("driver")
    private String driver;
    @JsonProperty("assistant")
    private String assistant;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Returns the live map, so entries a caller adds or removes change what is serialized.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("assistant")
    public String getAssistant() {
        return assistant;
    }

    @JsonProperty("driver")
    public String getDriver() {
        return driver;
    }

    @JsonProperty("number")
    public String getNumber() {
        return number;
    }

    // A repeated key replaces the earlier value in the map.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("assistant")
    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    @JsonProperty("driver")
    public void setDriver(String driver) {
        this.driver = driver;
    }

    @JsonProperty("number")
    public void setNumber(String number) {
        this.number = number;
    }

    // Includes the extra properties, printed in HashMap order.
    @Override
    public String toString() {
        return "Vehicle{" +
                "number=" + number +
                ", driver=" + driver +
                ", assistant=" + assistant +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
