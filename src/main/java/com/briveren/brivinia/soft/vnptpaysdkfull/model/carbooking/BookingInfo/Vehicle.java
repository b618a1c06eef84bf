package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import q.b.a.q.b_2;
import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.m_2;
import q.b.a.q.n_2;

/**
 * These keys match the field and accessor keys below; keep them in step when renaming a field.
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
    // Holds entries with no named field. The getter returns this same map, so callers can change
    // it.
    @h_2
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("number")
    public String getNumber() {
        return number;
    }

    @m_2("number")
    public void setNumber(String number) {
        this.number = number;
    }

    @m_2("driver")
    public String getDriver() {
        return driver;
    }

    @m_2("driver")
    public void setDriver(String driver) {
        this.driver = driver;
    }

    @m_2("assistant")
    public String getAssistant() {
        return assistant;
    }

    @m_2("assistant")
    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    @Override
    public String toString() {
        // Unset fields print as "null"; extra entries follow in unspecified HashMap order.
        return new StringBuilder().append("Vehicle{").append("number=").append(number).append(", driver=").append(driver).append(", assistant=").append(assistant).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Setting the same name twice keeps only the later value.
    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
