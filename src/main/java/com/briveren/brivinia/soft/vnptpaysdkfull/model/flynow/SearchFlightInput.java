/*
 * Holds one boolean tied to the "isRoundTrip" JSON key; when the key is missing, Gson leaves the
 * field at false.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SearchFlightInput implements Serializable {
    @SerializedName("isRoundTrip")
    private boolean isRoundTrip;

    public boolean getIsRoundTrip() {
        return isRoundTrip;
    }
}
