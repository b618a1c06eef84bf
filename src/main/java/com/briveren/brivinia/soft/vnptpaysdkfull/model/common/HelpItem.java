/*
 * Holds one help entry, a title, a description and an int drawable, all fixed at construction and
 * read through getters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HelpItem implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("drawable")
    private int drawable;
    @SerializedName("desc")
    private String desc;

    /**
     * Arguments come in drawable, title, desc order, not field order; swapping the two Strings
     * still compiles but mixes up title and description.
     */
    public HelpItem(int drawable, String title, String desc) {
        this.drawable = drawable;
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getDesc() {
        return desc;
    }
}
