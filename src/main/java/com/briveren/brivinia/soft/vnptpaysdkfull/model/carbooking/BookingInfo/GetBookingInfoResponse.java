/*
 * Models the top-level reply of a booking lookup: a message string and a list of Datum records.
 * Jackson fills each Datum with its nested customer, ticket, vehicle and transactions. Other
 * top-level keys go to additionalProperties.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({
        "message",
        "data"
})
public class GetBookingInfoResponse implements Serializable {

    @JsonProperty("message")
    private String message;
    // Null, not empty, when the reply carries no data key. Check it before iterating or reading
    // the first element.
    @JsonProperty("data")
    private List<Datum> data = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("data")
    public List<Datum> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<Datum> data) {
        this.data = data;
    }

    // Expands every Datum in the list through that record's own toString, so the output can be
    // long for replies with many records.
    @Override
    public String toString() {
        return new StringBuilder().append("GetBookingInfoResponse{").append("message=").append(message).append(", data=").append(data).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
