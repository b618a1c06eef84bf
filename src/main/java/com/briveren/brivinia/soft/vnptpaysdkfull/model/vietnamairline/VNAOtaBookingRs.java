/*
 * Declares no fields, so Gson reading JSON into it keeps no values.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VNAOtaBookingRs implements Serializable {
}
