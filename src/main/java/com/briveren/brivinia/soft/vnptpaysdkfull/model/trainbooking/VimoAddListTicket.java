/*
 * Write-only wrapper that puts a list of VimoTicket entries under the ListVe key; the list is
 * stored by reference, not copied.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VimoAddListTicket implements Serializable {
    @SerializedName("ListVe")
    private ArrayList<VimoTicket> ListVe;

    public void setListVe(ArrayList<VimoTicket> ListVe) {
        this.ListVe = ListVe;
    }
}
