/*
 * Declares no fields; Gson ignores every key when parsing into it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GuestInforObject implements Serializable {
}
