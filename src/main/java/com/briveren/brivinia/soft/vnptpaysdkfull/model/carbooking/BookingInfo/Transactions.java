/*
 * Holds a transactions object whose keys are not modelled. The property order is empty and there
 * are no named fields, so Jackson routes every key through the any-setter into one map and writes
 * them all back from it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({

})
public class Transactions implements Serializable {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Shows only the map, since it is the only state this class has.
    @Override
    public String toString() {
        return new StringBuilder().append("Transactions{").append("additionalProperties=").append(additionalProperties).append('}').toString();
    }

}
