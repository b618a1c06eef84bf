package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import q.b.a.q.b_2;
import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.m_2;
import q.b.a.q.n_2;

/**
 * Vehicle and crew details. All three strings stay null when not set.
 */
@n_2({
        "number",
        "driver",
        "assistant"
})
public class Vehicle implements Serializable {

    @m_2("number")
    private String number;
    @m_2("driver")
    private String driver;
    @m_2("assistant")
    private String assistant;
    // Extra keys by name, where a repeated name overwrites the earlier value. The getter hands out
    // this map itself, and toString prints every entry.
    @h_2
    private Map<String, Object> additionalProperties = new HashMap<>();

    @b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @m_2("assistant")
    public String getAssistant() {
        return assistant;
    }

    @m_2("driver")
    public String getDriver() {
        return driver;
    }

    @m_2("number")
    public String getNumber() {
        return number;
    }

    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @m_2("assistant")
    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    @m_2("driver")
    public void setDriver(String driver) {
        this.driver = driver;
    }

    @m_2("number")
    public void setNumber(String number) {
        this.number = number;
    }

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
