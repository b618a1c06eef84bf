package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.b.a.q.b_2;
import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.m_2;
import q.b.a.q.n_2;

@n_2({
        "message",
        "data"
})
public class GetBookingInfoResponse implements Serializable {

    @m_2("message")
    private String message;
    // Stays null, not an empty list, until it is set; check for null before iterating.
    @m_2("data")
    private List<Datum> data = null;
    @h_2
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("message")
    public String getMessage() {
        return message;
    }

    @m_2("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @m_2("data")
    public List<Datum> getData() {
        // Returns the stored list itself, so edits to it change this response.
        return data;
    }

    @m_2("data")
    public void setData(List<Datum> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Nested Datum objects print in full, including customer contact fields.
        return new StringBuilder().append("GetBookingInfoResponse{").append("message=").append(message).append(", data=").append(data).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
