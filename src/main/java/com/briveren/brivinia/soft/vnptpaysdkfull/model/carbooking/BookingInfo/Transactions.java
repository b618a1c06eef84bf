package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import q.b.a.q.b_2;
import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.n_2;

/**
 * Empty key list: this type has no named fields, so every entry it carries lives in
 * additionalProperties.
 */
@n_2({

})
public class Transactions implements Serializable {

    @h_2
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        // Output shows only the map, with entries in HashMap order.
        return new StringBuilder().append("Transactions{").append("additionalProperties=").append(additionalProperties).append('}').toString();
    }

}
