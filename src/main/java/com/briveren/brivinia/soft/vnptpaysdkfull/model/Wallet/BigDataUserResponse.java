/*
 * Carries a full name and an identity number decoded from a reply; both stay null when the server
 * leaves them out.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BigDataUserResponse implements Serializable {
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("idNumber")
    private String idNumber;

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
