/*
 * Pairs a name with an int under "drawable"; both are fixed by the constructor, which takes the
 * int first and the name second, the reverse of the field order.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TvServiceItem implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("drawable")
    private int drawable;

    public TvServiceItem(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
