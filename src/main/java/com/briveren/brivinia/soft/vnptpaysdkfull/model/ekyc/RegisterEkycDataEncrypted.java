/*
 * Has no fields; Gson ignores every key when parsing into it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RegisterEkycDataEncrypted implements Serializable {
}
