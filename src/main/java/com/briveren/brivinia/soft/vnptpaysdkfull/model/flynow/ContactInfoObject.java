/*
 * Holds a booking contact's name, phone and email; with no setters, values arrive only through
 * deserialization, and the implicit constructor leaves all three null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ContactInfoObject implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
