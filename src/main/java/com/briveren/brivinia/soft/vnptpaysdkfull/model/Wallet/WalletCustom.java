/*
 * Builds a wallet profile to send out: the id is fixed by the constructor, and the contact and
 * identity fields are set one by one afterwards. With no getters, the values leave this object
 * only through serialization under the annotated keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WalletCustom implements Serializable {
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("idNumber")
    private String idNumber;
    @SerializedName("address")
    private String address;
    /**
     * A primitive, so Gson always writes it, even as 0, while unset Strings stay null and Gson
     * omits nulls by default.
     */
    @SerializedName("id")
    private long id;

    public WalletCustom(long id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
