/*
 * Declares no fields, so Gson maps any JSON into an empty object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PrePaidInfo implements Serializable {
}
