/*
 * Reads a single "status" string; getStatus() returns null when the reply lacks that key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vetc;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VetcOptions implements Serializable {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
