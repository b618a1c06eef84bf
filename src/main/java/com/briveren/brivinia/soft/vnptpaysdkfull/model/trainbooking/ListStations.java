/*
 * Holds the Data key as one raw string; nothing here parses what it contains.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListStations implements Serializable {
    @SerializedName("Data")
    private String Data;

    public String getData() {
        return Data;
    }
}
