/*
 * Describes one input item of a bank mapping config: a format string and a hint, both read-only
 * and null when absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Input implements Serializable {
    @SerializedName("format")
    private String format;
    @SerializedName("hint")
    private String hint;

    public String getFormat() {
        return format;
    }

    public String getHint() {
        return hint;
    }
}
