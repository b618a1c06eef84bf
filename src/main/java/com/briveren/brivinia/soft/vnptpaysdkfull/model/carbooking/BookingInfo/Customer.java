/*
 * Holds a booking customer's name, phone and email as plain strings, and keeps any other JSON keys
 * in a side map so they survive a read followed by a write. Gson binds the three fields through
 * their field annotations. Jackson 1.x goes through the annotated getters and setters instead.
 * Both use the same key names, so either library produces the same shape.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonAnyGetter;

@JsonPropertyOrder({
        "name",
        "phone",
        "email"
})
public class Customer implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    // Excluded from normal property handling. Unknown keys reach it only through
    // setAdditionalProperty and leave only through getAdditionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Customer{").append("name=").append(name).append(", phone=").append(phone).append(", email=").append(email).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    // Returns the live map, not a copy, so changes made by the caller show up in later
    // serialization and in toString.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every key that matches no property. A repeated key overwrites the
    // earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
