/*
 * Holds one long id that Gson maps to the JSON key id.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Base of the parcelable list items: holds the item id, which goes first in the Parcel. */
public class BaseItem implements Serializable {
    @SerializedName("id")
    private long id;

    /**
     * Leaves id at 0 until setId or Gson fills it.
     */
    public BaseItem() {
    }

    public BaseItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Parcel reads are positional, so a reader takes this long before any fields a subclass
     * appends.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }
}
