/*
 * Person record with public string fields and no accessors, so callers read and write the fields
 * directly. The @SerializedName values fix the camel-case JSON keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PviPersonDetail implements Serializable {
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("sex")
    public String sex;
    @SerializedName("birthDay")
    public String birthDay;
    @SerializedName("passport")
    public String passport;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("address")
    public String address;
}
