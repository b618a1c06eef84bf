/*
 * Holds two public long counters, count and countNew; either one defaults to 0 when its key is
 * missing from the JSON.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GalmevikArea implements Serializable {
    @SerializedName("count")
    public long count;
    @SerializedName("countNew")
    public long countNew;
}
