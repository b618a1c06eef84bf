/*
 * One entry of the VimoAddListTicketResult list, pairing a TicketId with its Status; both are
 * ints, so a missing key reads as 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoAddedTicket implements Serializable {
    @SerializedName("Status")
    private int Status;
    @SerializedName("TicketId")
    private int TicketId;

    public int getStatus() {
        return Status;
    }

    public int getTicketId() {
        return TicketId;
    }
}
