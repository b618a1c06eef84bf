package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Input implements Serializable {
    @SerializedName("format")
    private String format;
    @SerializedName("type")
    private String type;
    @SerializedName("label")
    private String label;
    @SerializedName("hint")
    private String hint;
    @SerializedName("name")
    private String name;

    public String getFormat() {
        return format;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getName() {
        return name;
    }

}
