/*
 * Request for booking details keyed by BookingCode, Mobile and Email, with public string fields
 * and no constructor or accessors.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingDetailInforRequest implements Serializable {
    @SerializedName("BookingCode")
    public String BookingCode;
    @SerializedName("Mobile")
    public String Mobile;
    @SerializedName("Email")
    public String Email;
}
