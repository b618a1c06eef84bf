/*
 * Holds a contact name, phone number and email, built either empty or with all three values, and
 * read through getters only.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ContactInfoFilm implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("email")
    private String email;

    /**
     * Leaves all three fields null; there are no setters, so only Gson or the other constructor
     * fills them.
     */
    public ContactInfoFilm() {
    }

    public ContactInfoFilm(String name, String phoneNumber, String email) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
