/*
 * Gson mapping of one monthly bill for a student, with amount, month and hash kept as raw strings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDetailGreenHouse implements Serializable {
    @SerializedName("Amount")
    public String Amount;

    @SerializedName("Hash")
    public String Hash;

    @SerializedName("Month")
    public String Month;
}
