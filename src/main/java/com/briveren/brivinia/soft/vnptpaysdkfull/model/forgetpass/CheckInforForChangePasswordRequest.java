/*
 * Holds one phone number under the "phoneNumber" JSON key, read and written through a plain getter
 * and setter; a null value is left out of the JSON under Gson's default settings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckInforForChangePasswordRequest implements Serializable {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
