/*
 * Holds one flight filter option: a value, a type and a selection state kept in two booleans that
 * are serialized under both isSelected and selected.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingFlightFilterObject implements Serializable {
    @SerializedName("isSelected")
    private boolean isSelected;
    @SerializedName("value")
    private String value;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("type")
    private String type;

    /**
     * Sets both flags so the two keys agree; after parsing JSON where they differ, isSelected()
     * reports only the selected key.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        this.selected = isSelected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
