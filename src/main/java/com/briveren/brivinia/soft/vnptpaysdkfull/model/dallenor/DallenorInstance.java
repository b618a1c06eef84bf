/*
 * Holds a single public url string read from the JSON key url.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DallenorInstance implements Serializable {
    @SerializedName("url")
    public String url;
}
