/*
 * Wraps the ChoChinhs list of Seat records; the getter returns the stored list itself, or null
 * when the key was absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VimoSearchSeatByWagonResult implements Serializable {
    @SerializedName("ChoChinhs")
    private ArrayList<Seat> ChoChinhs;

    public ArrayList<Seat> getChoChinhs() {
        return ChoChinhs;
    }
}
