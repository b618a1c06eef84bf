/*
 * Gson model holding one int version, which reads 0 when the JSON has no version key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VietnamAirlineVersion implements Serializable {
    @SerializedName("version")
    private int version;

    public int getVersion() {
        return version;
    }
}
