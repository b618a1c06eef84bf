/*
 * Has no fields, so any reply decoded into it carries no data.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CarBookingPayResponse implements Serializable {
}
