package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.m_2;
import q.b.a.q.n_2;

/**
 * The keys listed here match the ones on the fields and on the accessors below; a new field needs
 * its key added in each of these places.
 */
@n_2({
        "name",
        "phone",
        "email"
})
public class Customer implements Serializable {

    @b_2("name")
    private String name;
    @b_2("phone")
    private String phone;
    @b_2("email")
    private String email;
    // Holds entries with no named field. Storing a value that is not Serializable makes Java
    // serialization of this object fail.
    @h_2
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("name")
    public String getName() {
        return name;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    @m_2("phone")
    public String getPhone() {
        return phone;
    }

    @m_2("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @m_2("email")
    public String getEmail() {
        return email;
    }

    @m_2("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Customer{").append("name=").append(name).append(", phone=").append(phone).append(", email=").append(email).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    // Returns the live map, not a copy, so changes made through it change this object.
    @q.b.a.q.b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
