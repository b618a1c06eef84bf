/*
 * Declares no fields, so decoding into it keeps no data.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShortUserInfo implements Serializable {
}
