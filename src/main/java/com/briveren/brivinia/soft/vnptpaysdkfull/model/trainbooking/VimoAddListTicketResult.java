/*
 * Holds the Result list returned after adding tickets; getResult hands back the stored list
 * itself, or null if the key was absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VimoAddListTicketResult implements Serializable {
    @SerializedName("Result")
    private ArrayList<VimoAddedTicket> Result;

    public ArrayList<VimoAddedTicket> getResult() {
        return Result;
    }
}
