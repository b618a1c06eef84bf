/*
 * Pairs one VimoTrain with a list of Seat records; both can be replaced through setters and are
 * stored and returned by reference, not copied.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VimoWay implements Serializable {
    @SerializedName("VimoTrain")
    private VimoTrain VimoTrain;
    /**
     * Null until setSeatArrayList is called or Gson fills it from the SeatArrayList key.
     */
    @SerializedName("SeatArrayList")
    private ArrayList<Seat> SeatArrayList;

    public VimoTrain getVimoTrain() {
        return VimoTrain;
    }

    public void setVimoTrain(VimoTrain VimoTrain) {
        this.VimoTrain = VimoTrain;
    }

    public ArrayList<Seat> getSeatArrayList() {
        return SeatArrayList;
    }

    public void setSeatArrayList(ArrayList<Seat> SeatArrayList) {
        this.SeatArrayList = SeatArrayList;
    }
}
