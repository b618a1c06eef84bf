/*
 * Holds the iat and exp values of a decoded token as longs; a missing value reads as 0, not null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TokenDecrypt implements Serializable {
    @SerializedName("iat")
    private long iat;
    @SerializedName("exp")
    private long exp;

    public long getIat() {
        return iat;
    }

    public long getExp() {
        return exp;
    }
}
