/*
 * Declares an empty Serializable type with no fields, so Gson maps nothing into it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CylaZoStudent implements Serializable {
}
